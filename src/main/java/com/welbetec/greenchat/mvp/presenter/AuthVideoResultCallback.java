/*
 * Delivers a BaseResult to the AuthVideoView of the AuthVideoPresenter given at construction. It
 * acts as a one-argument Kotlin function whose return value is always Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.AuthVideoView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AuthVideoResultCallback extends Lambda<Unit> implements Function1<BaseResult, Unit> {
    final AuthVideoPresenter presenter;

    AuthVideoResultCallback(AuthVideoPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(BaseResult it) {
        // The view is looked up on each call rather than stored. If it is null, the result is
        // dropped silently.
        AuthVideoView view = AuthVideoPresenter.getViewOf(AuthVideoResultCallback.this.presenter);
        if (view != null) {
            view.authVideoResult(it);
        }

        return Unit.INSTANCE;
    }
}
