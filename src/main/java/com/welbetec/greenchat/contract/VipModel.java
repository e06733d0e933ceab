package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VIPBean;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.priroria.baselibs.mvp.IModel;
import d.a.k_2;

/**
 * The remaining VIP time comes as HttpResult<Long>. Alipay signing returns HttpResult<String>.
 */
public interface VipModel extends IModel {
    // 获取vip列表
    k_2<HttpResultList<VIPBean>> loadVipList();

    // 获取vip剩余时长
    k_2<HttpResult<Long>> loadVipTime();

    // 支付宝充值vip
    k_2<HttpResult<String>> signAlipay(AlipaySignRequest request);
}
