/*
 * Model side of VIP: loading the VIP plans, reading the remaining VIP time as a Long inside
 * HttpResult, and getting a payment signature string.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VIPBean;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * Only the signature call takes a request; the list and time loads take none.
 */
public interface VipModel extends IModel {
    // 获取vip列表
    Observable<HttpResultList<VIPBean>> getVIPList();

    // 获取vip剩余时长
    Observable<HttpResult<Long>> getVipTime();

    // 支付宝充值vip
    Observable<HttpResult<String>> getAlipaySign(AlipaySignRequest request);
}
