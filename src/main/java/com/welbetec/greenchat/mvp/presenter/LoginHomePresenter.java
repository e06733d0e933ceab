package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.mvp.contract.LoginHomeContract;
import com.welbetec.greenchat.mvp.model.LoginHomeModel;
import com.welbetec.greenchat.request.LoginCodeRequest;
import com.welbetec.greenchat.request.LoginPwdRequest;
import com.welbetec.greenchat.request.ShortcutLoginRequest;
import com.welbetec.greenchat.request.SmsRequest;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * 登录 Presenter
 */
public final class LoginHomePresenter extends BasePresenter<LoginHomeContract.Model, LoginHomeContract.View>
        implements LoginHomeContract.Presenter {
    /**
     * Static accessor used by the login callbacks in this package. The view may be null.
     */
    public static final LoginHomeContract.View viewOf(LoginHomePresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void loginCode(LoginCodeRequest request) {
        LoginHomeContract.Model model = getModel();
        if (model != null) {
            // Code login uses LoginSuccessAltCallback, not the password-login callback. Changing
            // one leaves the other path as it is.
            d.a.k_2<HttpResult<LoginBean>> observable = model.loginByCode(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new LoginSuccessAltCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void loginPwd(LoginPwdRequest request) {
        LoginHomeContract.Model model = getModel();
        if (model != null) {
            d.a.k_2<HttpResult<LoginBean>> observable = model.loginByPassword(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new LoginSuccessCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void doShortcutLogin(ShortcutLoginRequest request) {
        LoginHomeContract.Model model = getModel();
        if (model != null) {
            d.a.k_2<HttpResult<LoginBean>> observable = model.shortcutLogin(request);
            if (observable != null) {
                // Shortcut login has its own callback, LoginSuccessCallback2, separate from the
                // other two login paths.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new LoginSuccessCallback2(this), null, 10, null);
            }
        }
    }

    @Override
    public void sendSms(SmsRequest request) {
        LoginHomeContract.Model model = getModel();
        if (model != null) {
            // The SMS request yields only a BaseResult, with no login data.
            d.a.k_2<BaseResult> observable = model.requestSms(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new SendSmsCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public LoginHomeModel createModel() {
        return new LoginHomeModel();
    }
}
