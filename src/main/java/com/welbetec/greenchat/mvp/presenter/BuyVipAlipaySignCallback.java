/*
 * Hands the whole HttpResult<String>, rather than its data alone, to alipaySign on the VipView of
 * the held BuyVIPPresenter. The call is skipped when that presenter yields no view.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.VipView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BuyVipAlipaySignCallback extends Lambda<Unit> implements
        Function1<HttpResult<String>, Unit> {
    final BuyVIPPresenter presenter;

    BuyVipAlipaySignCallback(BuyVIPPresenter receiver) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<String> it) {
        VipView view = BuyVIPPresenter.getViewOf(BuyVipAlipaySignCallback.this.presenter);
        if (view != null) {
            view.alipaySign(it);
        }

        return Unit.INSTANCE;
    }
}
