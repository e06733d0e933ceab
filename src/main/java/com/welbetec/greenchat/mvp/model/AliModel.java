/*
 * Turns each Alipay account request into a field map with RequestHelper.objectToMap and posts it
 * to the matching ApiUrls path through the shared ApiServiceFactory service. The bind and unbind
 * calls differ only in URL and request type, and they return a bare BaseResult. AliModel
 * implements no contract interface, so callers use the class directly.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.AlipayAutoBindRequest;
import com.welbetec.greenchat.request.AlipayBindSignRequest;
import com.welbetec.greenchat.request.ManualBindAlipayRequest;
import com.welbetec.greenchat.request.UnbindAlipayRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 支付宝账号绑定、解绑
 */
public final class AliModel extends BaseModel {
    /**
     * Every field of the request object becomes a form field, so changing the request class
     * changes what is sent.
     */
    public Observable<BaseResult> autoBindAlipay(AlipayAutoBindRequest request) {
        return ApiServiceFactory.instance.getService().submitPayment(ApiUrls.INSTANCE.getAlipayAutoBindUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    public Observable<BaseResult> manualBindAlipay(ManualBindAlipayRequest request) {
        return ApiServiceFactory.instance.getService().submitPayment(ApiUrls.INSTANCE.getAlipayManualBindUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    public Observable<BaseResult> unbindAlipay(UnbindAlipayRequest request) {
        return ApiServiceFactory.instance.getService().submitPayment(ApiUrls.INSTANCE.getAlipayUnbindUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    /**
     * This is the only call here whose reply carries data. It therefore uses submitStringForm,
     * typed as HttpResult<String>, instead of submitPayment.
     */
    public Observable<HttpResult<String>> getAlipayBindSign(AlipayBindSignRequest request) {
        return ApiServiceFactory.instance.getService().submitStringForm(ApiUrls.INSTANCE.getAlipayBindSignUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
