/*
 * One-argument function that forwards a BaseResult to the MainView of its MainPresenter through
 * uploadAddress, doing nothing when the view is null.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.MainView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UploadAddressCallback extends Lambda implements Function1 {
    UploadAddressCallback(MainPresenter mainPresenter) {
        super(1);
        presenter = mainPresenter;
    }

    public final void invoke(BaseResult it) {
        MainView view = MainPresenter.viewOf(presenter);
        if (view != null) {
            view.uploadAddress(it);
        }
    }

    final MainPresenter presenter;

    @Override
    public Object invoke(Object arg) {
        // Casts the argument to BaseResult and returns Unit, as Function1 requires.
        invoke((BaseResult) arg);
        return Unit.INSTANCE;
    }
}
