/*
 * One-argument function that reads a Long from an HttpResult and hands it, as a primitive long, to
 * the MainView of its MainPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.MainView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VipTimeCallback extends Lambda implements Function1 {
    VipTimeCallback(MainPresenter mainPresenter) {
        super(1);
        presenter = mainPresenter;
    }

    public final void handleVipTime(HttpResult<Long> it) {
        Long dataCollection = it.getDataCollection();
        if (dataCollection != null) {
            // Unboxing happens only after the null check, so a missing value skips delivery
            // instead of throwing.
            long vipTime = dataCollection;
            MainView view = MainPresenter.viewOf(presenter);
            if (view != null) {
                view.getVipTime(vipTime);
            }
        }
    }

    final MainPresenter presenter;

    @Override
    public Object invoke(Object arg) {
        handleVipTime((HttpResult) arg);
        return Unit.INSTANCE;
    }
}
