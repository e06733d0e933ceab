/*
 * Passes the RechargeTypeBean carried by an HttpResult to rechargeType on the MiscView of the held
 * VideoChatPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.contract.MiscView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoChatRechargeTypeCallback extends Lambda<Unit> implements
        Function1<HttpResult<RechargeTypeBean>, Unit> {
    final VideoChatPresenter presenter;

    VideoChatRechargeTypeCallback(VideoChatPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<RechargeTypeBean> it) {
        // A missing RechargeTypeBean ends the call here. The view is only fetched once data is
        // present.
        RechargeTypeBean data = it.getDataCollection();
        if (data != null) {
            MiscView view = VideoChatPresenter.getViewOf(VideoChatRechargeTypeCallback.this.presenter);
            if (view != null) {
                view.rechargeType(data);
            }
        }

        return Unit.INSTANCE;
    }
}
