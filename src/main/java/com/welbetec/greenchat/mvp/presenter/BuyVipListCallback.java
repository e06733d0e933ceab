/*
 * Passes the VIPBean list from a list response to getVIPList on the VipView of the held
 * BuyVIPPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VIPBean;
import com.welbetec.greenchat.contract.VipView;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BuyVipListCallback extends Lambda<Unit> implements
        Function1<HttpResultList<VIPBean>, Unit> {
    final BuyVIPPresenter presenter;

    BuyVipListCallback(BuyVIPPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResultList<VIPBean> it) {
        // A null collection ends the call before the view is looked up, so getVIPList never sees
        // null. An empty list is still passed on.
        ArrayList<VIPBean> dc = it.getDataCollection();
        if (dc != null) {
            VipView view = BuyVIPPresenter.getViewOf(BuyVipListCallback.this.presenter);
            if (view != null) {
                view.getVIPList(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
