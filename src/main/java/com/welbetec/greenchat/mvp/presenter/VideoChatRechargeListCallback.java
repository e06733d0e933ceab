/*
 * Delivers the RechargeListBean list from a list response to rechargeList on the MiscView of the
 * held VideoChatPresenter, returning Unit as Kotlin function types require.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.contract.MiscView;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoChatRechargeListCallback extends Lambda<Unit> implements
        Function1<HttpResultList<RechargeListBean>, Unit> {
    final VideoChatPresenter presenter;

    VideoChatRechargeListCallback(VideoChatPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResultList<RechargeListBean> it) {
        // Both the list and the view must be non-null for rechargeList to run. An empty list still
        // gets through.
        ArrayList<RechargeListBean> dc = it.getDataCollection();
        if (dc != null) {
            MiscView view = VideoChatPresenter.getViewOf(VideoChatRechargeListCallback.this.presenter);
            if (view != null) {
                view.rechargeList(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
