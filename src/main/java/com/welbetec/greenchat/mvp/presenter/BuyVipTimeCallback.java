/*
 * Forwards the Long carried by an HttpResult to getVipTime on the VipView of the held
 * BuyVIPPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.VipView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BuyVipTimeCallback extends Lambda<Unit> implements Function1<HttpResult<Long>, Unit> {
    final BuyVIPPresenter presenter;

    BuyVipTimeCallback(BuyVIPPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<Long> it) {
        // A null Long stops here, so getVipTime only receives a present value. A zero is still
        // forwarded.
        Long dc = it.getDataCollection();
        if (dc != null) {
            VipView view = BuyVIPPresenter.getViewOf(BuyVipTimeCallback.this.presenter);
            if (view != null) {
                view.getVipTime(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
