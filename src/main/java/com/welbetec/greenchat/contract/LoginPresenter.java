/*
 * Presenter contract for sign-in that exposes the same four operations as LoginModel with void
 * returns; outcomes go to LoginView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.LoginCodeRequest;
import com.welbetec.greenchat.request.LoginPwdRequest;
import com.welbetec.greenchat.request.ShortcutLoginRequest;
import com.welbetec.greenchat.request.SmsRequest;
import com.priroria.baselibs.mvp.IPresenter;

/**
 * Each method takes its own request type, which keeps the fields for each login route apart.
 */
public interface LoginPresenter extends IPresenter<LoginView> {
    // 密码登录
    void loginByPassword(LoginPwdRequest request);

    // 验证码登录
    void loginByCode(LoginCodeRequest request);

    // 快捷登录
    void shortcutLogin(ShortcutLoginRequest request);

    // 获取短信
    void requestSms(SmsRequest request);
}
