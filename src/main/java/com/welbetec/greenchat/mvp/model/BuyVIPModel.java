/*
 * Implements VipModel. The plan list and the remaining time are reads without parameters, and only
 * getAlipaySign sends a form built from its request. ApiUrls.alipayUrl supplies that path, and the
 * reply is HttpResult<String>.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VIPBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.VipModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.AlipaySignRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 会员套餐、剩余时长和支付宝购买
 */
public final class BuyVIPModel extends BaseModel implements VipModel {
    @Override
    public Observable<HttpResultList<VIPBean>> getVIPList() {
        return ApiServiceFactory.instance.getService().getVipList(ApiUrls.INSTANCE.getVipListUrl());
    }

    @Override
    public Observable<HttpResult<Long>> getVipTime() {
        // getLongValue types the payload as Long, so the remaining time arrives as a single number
        // inside HttpResult.
        return ApiServiceFactory.instance.getService().getLongValue(ApiUrls.INSTANCE.getVipTimeUrl());
    }

    @Override
    public Observable<HttpResult<String>> getAlipaySign(AlipaySignRequest request) {
        return ApiServiceFactory.instance.getService().getAlipaySign(ApiUrls.INSTANCE.getAlipayUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
