/*
 * Unwraps the list from a recharge list result and gives it to the RechargePresenter's view.
 * invoke casts its untyped argument, delegates to onRechargeList and returns Unit. A null list or
 * a missing view ends the call with no effect.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.contract.RechargeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class RechargeListHandler extends Lambda implements Function1 {
    final RechargePresenter presenter;

    RechargeListHandler(RechargePresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    public final void onRechargeList(HttpResultList<RechargeListBean> it) {
        ArrayList<RechargeListBean> listBeans = it.getDataCollection();
        if (listBeans != null) {
            RechargeView view = RechargePresenter.getView(this.presenter);
            if (view != null) {
                // Only the list itself reaches the view here, with no paging counters.
                view.rechargeList(listBeans);
            }
        }
    }


    @Override
    public Object invoke(Object obj) {
        onRechargeList((HttpResultList<RechargeListBean>) obj);
        return Unit.INSTANCE;
    }
}
