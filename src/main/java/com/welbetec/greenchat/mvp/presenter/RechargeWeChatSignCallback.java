/*
 * Passes the whole HttpResult<WeChatSignBean> to weChatSign on the RechargeView of the held
 * RechargePresenter, without unwrapping or checking its data.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.welbetec.greenchat.contract.RechargeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RechargeWeChatSignCallback extends Lambda<Unit> implements Function1<HttpResult<WeChatSignBean>, Unit> {
    final RechargePresenter presenter;

    RechargeWeChatSignCallback(RechargePresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<WeChatSignBean> it) {
        // The view is fetched on each call. If it is null, the result is dropped.
        RechargeView view = RechargePresenter.getViewOf(RechargeWeChatSignCallback.this.presenter);
        if (view != null) {
            view.weChatSign(it);
        }

        return Unit.INSTANCE;
    }
}
