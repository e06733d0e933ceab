/*
 * Handles SMS codes and phone binding. sendSms and checkSms share the SmsRequest type and the
 * submitRequest call but use different addresses. bindPhone and verifyBindPhone share
 * BindPhoneRequest and submitProfile in the same way. Every method returns a bare BaseResult, so
 * only success or failure reaches the caller.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.BindPhoneRequest;
import com.welbetec.greenchat.request.SmsRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 短信验证码、绑定手机
 */
public final class SmsCodeModel extends BaseModel {
    public Observable<BaseResult> sendSms(SmsRequest request) {
        return ApiServiceFactory.instance.getService().submitRequest(ApiUrls.INSTANCE.getSendSmsUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    public Observable<BaseResult> checkSms(SmsRequest request) {
        return ApiServiceFactory.instance.getService().submitRequest(ApiUrls.INSTANCE.getCheckSmsUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    public Observable<BaseResult> bindPhone(BindPhoneRequest request) {
        return ApiServiceFactory.instance.getService().submitProfile(ApiUrls.INSTANCE.getBindPhoneUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    public Observable<BaseResult> verifyBindPhone(BindPhoneRequest request) {
        // Differs from bindPhone only in its address; the request map is built the same way.
        return ApiServiceFactory.instance.getService().submitProfile(ApiUrls.INSTANCE.getVerifyBindPhoneUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
