/*
 * Passes the SMS-send result from LoginHomePresenter straight to the view's sendSms.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.contract.LoginView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SendSmsCallback extends Lambda implements Function1 {
    final LoginHomePresenter presenter;

    SendSmsCallback(LoginHomePresenter loginHomePresenter) {
        super(1);
        this.presenter = loginHomePresenter;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((BaseResult) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(BaseResult it) {
        LoginView view = LoginHomePresenter.viewOf(this.presenter);
        if (view != null) {
            view.sendSms(it);
        }
    }
}
