/*
 * Hands the HttpResult<String> of a sign request to the RechargePresenter's view through
 * alipaySign. invoke casts its argument, delegates to onAlipaySign and returns Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.RechargeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RechargeAlipaySignHandler extends Lambda implements Function1 {
    final RechargePresenter presenter;

    RechargeAlipaySignHandler(RechargePresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    public final void onAlipaySign(HttpResult<String> it) {
        RechargeView view = RechargePresenter.getView(this.presenter);
        if (view != null) {
            // The wrapper goes over whole, without unwrapping its payload, so the view decides
            // what to read from it.
            view.alipaySign(it);
        }
    }


    @Override
    public Object invoke(Object obj) {
        onAlipaySign((HttpResult<String>) obj);
        return Unit.INSTANCE;
    }
}
