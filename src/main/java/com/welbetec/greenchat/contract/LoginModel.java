/*
 * Model side of sign-in. Three login routes (password, code, shortcut) each emit a wrapper holding
 * LoginBean, while requesting an SMS code emits only a BaseResult.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.request.LoginCodeRequest;
import com.welbetec.greenchat.request.LoginPwdRequest;
import com.welbetec.greenchat.request.ShortcutLoginRequest;
import com.welbetec.greenchat.request.SmsRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * Because all three login methods share one return type, their results fit the single
 * LoginView.loginSuccess callback.
 */
public interface LoginModel extends IModel {
    // 密码登录
    Observable<HttpResult<LoginBean>> loginByPassword(LoginPwdRequest request);

    // 验证码登录
    Observable<HttpResult<LoginBean>> loginByCode(LoginCodeRequest request);

    // 快捷登录
    Observable<HttpResult<LoginBean>> shortcutLogin(ShortcutLoginRequest request);

    // 获取短信
    Observable<BaseResult> requestSms(SmsRequest request);
}
