/*
 * Forwards the BaseResult of a follow or remove action, unchanged, to the profile view, as a
 * Kotlin one-argument function that returns Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.ProfileView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class FollowOrRemoveConsumer implements Function1<BaseResult, Unit> {
        final ProfilePresenter presenter;

        FollowOrRemoveConsumer(ProfilePresenter presenter) {
                this.presenter = presenter;
        }

        @Override
        public Unit invoke(BaseResult it) {
                ProfileView view = ProfilePresenter.viewOf(presenter);
                // A null view makes the call a no-op. Nothing is stored on this object, so the
                // result is lost in that case.
                if (view != null) {
                        view.followOrRemove(it);
                }
                return Unit.INSTANCE;
        }

}
