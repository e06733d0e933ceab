/*
 * Model contract grouping unrelated server calls: heart, policy, recharge types and prices, WeChat
 * and Alipay signing, video reports and gifts. Each method maps one request object to an RxJava
 * Observable; the wrapper varies, HttpResult for one object, HttpResultList for a list, and
 * BaseResult when only the status matters.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PolicyBean;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.bean.VideoHeartBean;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.welbetec.greenchat.request.HeartRequest;
import com.welbetec.greenchat.request.PolicyRequest;
import com.welbetec.greenchat.request.RechargeListRequest;
import com.welbetec.greenchat.request.RechargeTypeRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.welbetec.greenchat.request.ReportVideoRequest;
import com.welbetec.greenchat.request.WeChatSignRequest;
import com.priroria.baselibs.mvp.IModel;

import io.reactivex.Observable;

public interface MiscModel extends IModel {

    /**
     * Unlike the other methods here, emits VideoHeartBean directly with no HttpResult wrapper
     * around it.
     */
    Observable<VideoHeartBean> sendHeart(HeartRequest request);

    Observable<HttpResult<PolicyBean>> getPolicy(PolicyRequest request);

    Observable<HttpResult<RechargeTypeBean>> getRechargeType(RechargeTypeRequest request);

    Observable<HttpResultList<RechargeListBean>> getRechargeList(RechargeListRequest request);

    Observable<HttpResult<WeChatSignBean>> getWeChatSign(WeChatSignRequest request);

    /**
     * The signature arrives as a plain String inside HttpResult.
     */
    Observable<HttpResult<String>> getAlipaySign(AlipaySignRequest request);

    Observable<BaseResult> reportVideo(ReportVideoRequest request);

    Observable<HttpResultList<ReportReasonBean>> getReportReasons(ReportReasonListRequest request);

    /**
     * The only method here with no request argument.
     */
    Observable<HttpResultList<EnjoyBean>> getGiftList();
}
