/*
 * One-argument function that hands a BaseResult to the view of its PersonalPresenter, skipping the
 * call when that view is null.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.UserInfoView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InvitationCallback extends Lambda implements Function1 {
    InvitationCallback(PersonalPresenter personalPresenter) {
        super(1);
        this.presenter = personalPresenter;
    }

    public final void invoke(BaseResult it) {
        UserInfoView view = PersonalPresenter.getView(this.presenter);
        if (view != null) {
            view.bindInvitationRelust(it);
        }
    }

    final PersonalPresenter presenter;

    /**
     * Generic entry point: casts the argument to BaseResult, so any other type throws
     * ClassCastException, and then returns Unit.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((BaseResult) arg);
        return Unit.INSTANCE;
    }
}
