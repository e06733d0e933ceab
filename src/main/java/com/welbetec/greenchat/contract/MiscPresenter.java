/*
 * Presenter contract bound to MiscView that pairs with MiscModel's calls under different names;
 * every method returns void and takes the same argument as its MiscModel counterpart, loadGiftList
 * none.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.AlipaySignRequest;
import com.welbetec.greenchat.request.HeartRequest;
import com.welbetec.greenchat.request.PolicyRequest;
import com.welbetec.greenchat.request.RechargeListRequest;
import com.welbetec.greenchat.request.RechargeTypeRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.welbetec.greenchat.request.ReportVideoRequest;
import com.welbetec.greenchat.request.WeChatSignRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface MiscPresenter extends IPresenter<MiscView> {

    /**
     * Takes the HeartRequest that MiscModel.sendHeart accepts, under a different name.
     */
    void reportSocketId(HeartRequest request);

    void getPolicy(PolicyRequest request);

    /**
     * Pairs by request type with MiscModel.getRechargeType.
     */
    void getPayTypes(RechargeTypeRequest request);

    void getPriceList(RechargeListRequest request);

    void getWeChatSign(WeChatSignRequest request);

    void getAlipaySign(AlipaySignRequest request);

    void reportVideo(ReportVideoRequest request);

    void getReportReasons(ReportReasonListRequest request);

    void loadGiftList();
}
