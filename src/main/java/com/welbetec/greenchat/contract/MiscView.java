/*
 * View callbacks for MiscPresenter's results; most receive unwrapped data, but weChatSign and
 * alipaySign receive the whole HttpResult.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.PolicyBean;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.bean.VideoHeartBean;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface MiscView extends IView {

    void orderHeartHttp(VideoHeartBean bean);

    void policy(PolicyBean bean);

    void rechargeType(RechargeTypeBean list);

    void rechargeList(ArrayList<RechargeListBean> list);

    void weChatSign(HttpResult<WeChatSignBean> bean);

    /**
     * Receives the BaseResult as is, so the receiver reads its result code itself.
     */
    void reportResult(BaseResult result);

    void alipaySign(HttpResult<String> result);

    void reasonList(ArrayList<ReportReasonBean> reasonList);

    /**
     * Takes a plain ArrayList, while MiscModel.getGiftList emits an HttpResultList.
     */
    void giftList(ArrayList<EnjoyBean> gifts);

}
