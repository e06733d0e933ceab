/*
 * Hands the BaseResult of a blacklist operation, unchanged, to the profile view, as a Kotlin
 * one-argument function that returns Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.ProfileView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class BlacklistOperateConsumer implements Function1<BaseResult, Unit> {
    final ProfilePresenter presenter;

    BlacklistOperateConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(BaseResult it) {
        ProfileView view = ProfilePresenter.viewOf(presenter);
        // When viewOf yields null, the result is dropped and Unit is still returned, so the caller
        // sees no difference.
        if (view != null) {
            view.blacklistOperate(it);
        }
        return Unit.INSTANCE;
    }
}
