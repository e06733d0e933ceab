/*
 * Wraps the login endpoints. Password, code and one-tap login all go through the same service
 * login call and differ only in address and request type, so each yields an HttpResult<LoginBean>.
 * requestSms asks for the login SMS and returns only a BaseResult. No state is kept here: every
 * method maps its request and returns the Observable unsubscribed.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.LoginModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.LoginCodeRequest;
import com.welbetec.greenchat.request.LoginPwdRequest;
import com.welbetec.greenchat.request.ShortcutLoginRequest;
import com.welbetec.greenchat.request.SmsRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 登录：密码、验证码、一键登录，以及登录短信
 */
public final class LoginHomeModel extends BaseModel implements LoginModel {
    @Override
    public Observable<HttpResult<LoginBean>> loginByPassword(LoginPwdRequest request) {
        // All three login paths share this service method, so a change to how login parses its
        // reply affects every one of them.
        return ApiServiceFactory.instance.getService().login(ApiUrls.INSTANCE.getLoginByPasswordUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<LoginBean>> loginByCode(LoginCodeRequest request) {
        return ApiServiceFactory.instance.getService().login(ApiUrls.INSTANCE.getLoginByCodeUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<LoginBean>> shortcutLogin(ShortcutLoginRequest request) {
        return ApiServiceFactory.instance.getService().login(ApiUrls.INSTANCE.getShortcutLoginUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<BaseResult> requestSms(SmsRequest request) {
        // SmsCodeModel.sendSms uses the same SMS address and submitRequest call, so both send
        // through one endpoint.
        return ApiServiceFactory.instance.getService().submitRequest(ApiUrls.INSTANCE.getSendSmsUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
