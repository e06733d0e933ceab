/*
 * Gathers the calls used during a video chat: the policy text, recharge options and payment types,
 * Alipay and WeChat signing, complaint reasons and reporting, heartbeats and the gift list. Each
 * method converts its request with RequestHelper.objectToMap and calls the ApiService from
 * ApiServiceFactory with a URL from ApiUrls. It returns the Observable for the caller to subscribe
 * to. Several methods repeat RechargeModel and ReportProfileModel call for call, with the same URL
 * and service method, so an endpoint change has to be made in both places. The class holds no
 * fields.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PolicyBean;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.bean.VideoHeartBean;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.MiscModel;
import com.welbetec.greenchat.http.ApiService;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.welbetec.greenchat.request.HeartRequest;
import com.welbetec.greenchat.request.PolicyRequest;
import com.welbetec.greenchat.request.RechargeListRequest;
import com.welbetec.greenchat.request.RechargeTypeRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.welbetec.greenchat.request.ReportVideoRequest;
import com.welbetec.greenchat.request.WeChatSignRequest;
import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 说明：视频聊天 model实现
 */
public final class VideoChatModel extends BaseModel implements MiscModel {
    @Override
    public Observable<HttpResult<PolicyBean>> getPolicy(PolicyRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getPolicy(ApiUrls.INSTANCE.getPolicyUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResultList<RechargeListBean>> getRechargeList(RechargeListRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getRechargeList(ApiUrls.INSTANCE.getMoneyListUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<RechargeTypeBean>> getRechargeType(RechargeTypeRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getRechargeTypes(ApiUrls.INSTANCE.getPayEnableUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<String>> getAlipaySign(AlipaySignRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getAlipaySign(ApiUrls.INSTANCE.getAlipayUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResultList<ReportReasonBean>> getReportReasons(ReportReasonListRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getReportReasons(ApiUrls.INSTANCE.getComplaintConfigUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<BaseResult> reportVideo(ReportVideoRequest request) {
        // Unlike ReportProfileModel, which uses uploadMultipart, the video report goes through
        // uploadFormData. As there, only getParameter() is mapped, and the file travels as its own
        // argument.
        return ((ApiService) ApiServiceFactory.Companion.getService()).uploadFormData(ApiUrls.INSTANCE.getOrderComplaintUrl(),
                RequestHelper.INSTANCE.objectToMap(request.getParameter()), request.getFile());
    }

    @Override
    public Observable<VideoHeartBean> sendHeart(HeartRequest request) {
        // The heartbeat result is a VideoHeartBean returned directly, not wrapped in HttpResult,
        // so callers read it without unwrapping a result envelope.
        return ((ApiService) ApiServiceFactory.Companion.getService()).getVideoHeart(ApiUrls.INSTANCE.getHeartBeatUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<WeChatSignBean>> getWeChatSign(WeChatSignRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getWeChatSign(ApiUrls.INSTANCE.getAlipaySignUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResultList<EnjoyBean>> getGiftList() {
        // The gift list is the only call in this class without a request object. Nothing is
        // mapped, and the service receives just the URL.
        return ((ApiService) ApiServiceFactory.Companion.getService()).getEnjoyList(ApiUrls.INSTANCE.getGiftListUrl());
    }
}
