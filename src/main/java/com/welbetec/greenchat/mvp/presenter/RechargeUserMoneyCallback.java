/*
 * Forwards the Integer from an HttpResult to getUserMoney on the RechargeView of the held
 * RechargePresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.RechargeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RechargeUserMoneyCallback extends Lambda<Unit> implements Function1<HttpResult<Integer>, Unit> {
    final RechargePresenter presenter;

    RechargeUserMoneyCallback(RechargePresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<Integer> it) {
        // Nothing reaches the view when this Integer is null. Any present value, zero included, is
        // passed as it is.
        Integer dc = it.getDataCollection();
        if (dc != null) {
            RechargeView view = RechargePresenter.getViewOf(RechargeUserMoneyCallback.this.presenter);
            if (view != null) {
                view.getUserMoney(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
