/*
 * Supplies the recharge flow's server calls: the user's balance, the recharge option list, the
 * enabled payment types, and the signed order data for Alipay and WeChat Pay. Each method turns
 * its request object into a map with RequestHelper.objectToMap. It passes that map, with a URL
 * from ApiUrls, to the ApiService from ApiServiceFactory. The Observable is handed back
 * unsubscribed and unscheduled, and no state is kept between calls.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.RechargeModel2;
import com.welbetec.greenchat.http.ApiService;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.welbetec.greenchat.request.RechargeListRequest;
import com.welbetec.greenchat.request.RechargeTypeRequest;
import com.welbetec.greenchat.request.UserMoneyRequest;
import com.welbetec.greenchat.request.WeChatSignRequest;
import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 说明：充值 Model 实现
 */
public final class RechargeModel extends BaseModel implements RechargeModel2 {

    @Override
    public Observable<HttpResult<Integer>> loadUserMoney(UserMoneyRequest request) {
        // The balance arrives as an HttpResult wrapping an Integer, so callers receive a whole
        // number rather than a decimal value.
        return ((ApiService) ApiServiceFactory.Companion.getService()).getCount(ApiUrls.INSTANCE.getUserMoneyUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResultList<RechargeListBean>> loadRechargeList(RechargeListRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getRechargeList(ApiUrls.INSTANCE.getMoneyListUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<RechargeTypeBean>> loadRechargeType(RechargeTypeRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getRechargeTypes(ApiUrls.INSTANCE.getPayEnableUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<String>> signAlipay(AlipaySignRequest request) {
        // Alipay signing yields a plain String inside HttpResult, while WeChat signing below
        // yields a WeChatSignBean. Callers must therefore handle the two payment paths with
        // different result types.
        return ((ApiService) ApiServiceFactory.Companion.getService()).getAlipaySign(ApiUrls.INSTANCE.getAlipayUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<WeChatSignBean>> signWeChat(WeChatSignRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getWeChatSign(ApiUrls.INSTANCE.getAlipaySignUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }
}
