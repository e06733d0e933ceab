/*
 * Backs the login screen with three login paths (code, password and shortcut) plus an SMS request.
 * Each takes an observable from the model and subscribes it through subscribeWithLoading, with a
 * callback that holds this presenter. The three login paths share the response type
 * HttpResult<LoginBean> but route to different callbacks, so what happens after login can differ
 * by path. Each request method does nothing when the model or its observable is null.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.contract.LoginModel;
import com.welbetec.greenchat.contract.LoginPresenter;
import com.welbetec.greenchat.contract.LoginView;
import com.welbetec.greenchat.mvp.model.LoginHomeModel;
import com.welbetec.greenchat.request.LoginCodeRequest;
import com.welbetec.greenchat.request.LoginPwdRequest;
import com.welbetec.greenchat.request.ShortcutLoginRequest;
import com.welbetec.greenchat.request.SmsRequest;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * 登录 Presenter
 */
public final class LoginHomePresenter extends BasePresenter<LoginModel, LoginView>
        implements LoginPresenter {
    /**
     * Static accessor that the login callbacks use to fetch the view. Callers are expected to
     * handle a null result.
     */
    public static final LoginView viewOf(LoginHomePresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void loginByCode(LoginCodeRequest request) {
        LoginModel model = getModel();
        // With no model the request is skipped, and the view is not notified of the failure.
        if (model != null) {
            // Code login uses CodeLoginCallback, not the password-login callback. Changing
            // one leaves the other path as it is.
            io.reactivex.Observable<HttpResult<LoginBean>> observable = model.loginByCode(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new CodeLoginCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void loginByPassword(LoginPwdRequest request) {
        LoginModel model = getModel();
        if (model != null) {
            io.reactivex.Observable<HttpResult<LoginBean>> observable = model.loginByPassword(request);
            if (observable != null) {
                // Password login results go to LoginSuccessCallback.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new LoginSuccessCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void shortcutLogin(ShortcutLoginRequest request) {
        LoginModel model = getModel();
        if (model != null) {
            io.reactivex.Observable<HttpResult<LoginBean>> observable = model.shortcutLogin(request);
            if (observable != null) {
                // Shortcut login has its own callback, ShortcutLoginCallback, separate from the
                // other two login paths.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new ShortcutLoginCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void requestSms(SmsRequest request) {
        LoginModel model = getModel();
        if (model != null) {
            io.reactivex.Observable<BaseResult> observable = model.requestSms(request);
            if (observable != null) {
                // The SMS request yields a plain BaseResult with no typed payload, and
                // SendSmsCallback receives it as is.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new SendSmsCallback(this), null, 10, null);
            }
        }
    }

    /**
     * The return type is the concrete LoginHomeModel, narrower than the LoginModel type parameter.
     * Java's covariant overriding permits this.
     */
    @Override
    public LoginHomeModel createModel() {
        return new LoginHomeModel();
    }
}
