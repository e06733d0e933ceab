/*
 * Drives the video-call page. Billing heartbeats, payment options and signatures, reporting and
 * gifts all run through the MiscModel that createModel supplies. Every method follows one pattern:
 * fetch the model, return silently when it is null, and otherwise pass the model's Observable, the
 * view and a callback built around this presenter to RxUtilsKt.subscribeWithLoading. The calls
 * keep no state here and nothing forces an order between them; results reach the page through the
 * callbacks, not as return values.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PolicyBean;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.bean.VideoHeartBean;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.welbetec.greenchat.contract.MiscModel;
import com.welbetec.greenchat.contract.MiscPresenter;
import com.welbetec.greenchat.contract.MiscView;
import com.welbetec.greenchat.mvp.model.VideoChatModel;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.welbetec.greenchat.request.HeartRequest;
import com.welbetec.greenchat.request.PolicyRequest;
import com.welbetec.greenchat.request.RechargeListRequest;
import com.welbetec.greenchat.request.RechargeTypeRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.welbetec.greenchat.request.ReportVideoRequest;
import com.welbetec.greenchat.request.WeChatSignRequest;
import com.priroria.baselibs.mvp.BasePresenter;

import io.reactivex.Observable;

/**
 * 视频通话页：计费心跳、充值、举报和礼物
 */
public final class VideoChatPresenter extends BasePresenter<MiscModel, MiscView> implements MiscPresenter {

    @Override
    public void reportSocketId(HeartRequest request) {
        MiscModel model = getModel();
        if (model != null) {
            // The heartbeat goes through model.sendHeart even though this method is named
            // reportSocketId. Its stream carries a bare VideoHeartBean rather than an HttpResult,
            // so its callback gets the bean with no wrapper.
            Observable<VideoHeartBean> observable = model.sendHeart(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new OrderHeartCallback(this), null, 10, null);
        }
    }

    @Override
    public void getPolicy(PolicyRequest request) {
        MiscModel model = getModel();
        if (model != null) {
            Observable<HttpResult<PolicyBean>> observable = model.getPolicy(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new PolicyCallback(this), null, 10, null);
        }
    }

    @Override
    public void getPayTypes(RechargeTypeRequest request) {
        MiscModel model = getModel();
        if (model != null) {
            // getPayTypes calls the model's getRechargeType; the names differ, so search for both
            // when tracing payment types.
            Observable<HttpResult<RechargeTypeBean>> observable = model.getRechargeType(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new VideoChatRechargeTypeCallback(this), null, 10, null);
        }
    }

    @Override
    public void getPriceList(RechargeListRequest request) {
        MiscModel model = getModel();
        if (model != null) {
            // This fetches recharge options through getRechargeList, not the call prices that
            // PriceSettingModel loads.
            Observable<HttpResultList<RechargeListBean>> observable = model.getRechargeList(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new VideoChatRechargeListCallback(this), null, 10, null);
        }
    }

    @Override
    public void getWeChatSign(WeChatSignRequest request) {
        MiscModel model = getModel();
        if (model != null) {
            // WeChat and Alipay signatures come back in different shapes: a WeChatSignBean here
            // and a plain String for Alipay below, each with its own callback.
            Observable<HttpResult<WeChatSignBean>> observable = model.getWeChatSign(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new WeChatSignCallback(this), null, 10, null);
        }
    }

    @Override
    public void getAlipaySign(AlipaySignRequest request) {
        MiscModel model = getModel();
        if (model != null) {
            Observable<HttpResult<String>> observable = model.getAlipaySign(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new VideoChatAlipaySignCallback(this), null, 10, null);
        }
    }

    @Override
    public void reportVideo(ReportVideoRequest request) {
        MiscModel model = getModel();
        if (model != null) {
            // Only a BaseResult comes back. The list of reasons comes from getReportReasons, which
            // this method does not call.
            Observable<BaseResult> observable = model.reportVideo(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new VideoReportCallback(this), null, 10, null);
        }
    }

    @Override
    public void getReportReasons(ReportReasonListRequest request) {
        MiscModel model = getModel();
        if (model != null) {
            Observable<HttpResultList<ReportReasonBean>> observable = model.getReportReasons(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new ReportReasonListCallback(this), null, 10, null);
        }
    }

    @Override
    public void loadGiftList() {
        MiscModel model = getModel();
        if (model != null) {
            // Gifts here go to VideoChatGiftListCallback rather than ChatPresenter's callback, so
            // gift handling can differ between the two pages even though both receive
            // HttpResultList<EnjoyBean>.
            Observable<HttpResultList<EnjoyBean>> observable = model.getGiftList();
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new VideoChatGiftListCallback(this), null, 10, null);
        }
    }

    @Override
    public MiscModel createModel() {
        // The model is always a VideoChatModel, so every MiscModel call above reaches that class.
        return new VideoChatModel();
    }
}
