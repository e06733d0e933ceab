/*
 * Receives the login result for LoginHomePresenter and passes its LoginBean to the view's
 * loginSuccess.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.contract.LoginView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginSuccessCallback extends Lambda implements Function1 {
    final LoginHomePresenter presenter;

    LoginSuccessCallback(LoginHomePresenter loginHomePresenter) {
        super(1);
        this.presenter = loginHomePresenter;
    }

    public final void onLoginResult(HttpResult<LoginBean> it) {
        // A result with null data, or a presenter with no view attached, ends here without
        // reaching the view. No other path is signalled.
        LoginBean dataCollection = it.getDataCollection();
        if (dataCollection != null) {
            LoginView view = LoginHomePresenter.viewOf(this.presenter);
            if (view != null) {
                view.loginSuccess(dataCollection);
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        onLoginResult((HttpResult) obj);
        return Unit.INSTANCE;
    }
}
