/*
 * Passes the BaseResult of a price update, unchanged, to the price view, as a Kotlin one-argument
 * function that returns Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.PriceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class SetPriceResultConsumer implements Function1<BaseResult, Unit> {
    final PriceSettingPresenter presenter;

    SetPriceResultConsumer(PriceSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(BaseResult it) {
        PriceView view = PriceSettingPresenter.viewOf(presenter);
        // A null view from viewOf drops the result, and Unit is still returned.
        if (view != null) {
            view.setPriceResult(it);
        }
        return Unit.INSTANCE;
    }

}
