/*
 * Model side of recharging: reading the balance, the available payment types and the recharge
 * list, and getting a payment signature from one of two sign calls.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.welbetec.greenchat.request.RechargeListRequest;
import com.welbetec.greenchat.request.RechargeTypeRequest;
import com.welbetec.greenchat.request.UserMoneyRequest;
import com.welbetec.greenchat.request.WeChatSignRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * signWeChat emits a structured WeChatSignBean, while signAlipay emits only a String, so the two
 * payment flows consume differently shaped data. The balance arrives as an Integer, which may be
 * null, inside HttpResult.
 */
public interface RechargeModel2 extends IModel {
    // 加载用户金额
    Observable<HttpResult<Integer>> loadUserMoney(UserMoneyRequest request);

    // 支付类型
    Observable<HttpResult<RechargeTypeBean>> loadRechargeType(RechargeTypeRequest request);

    // 充值列表
    Observable<HttpResultList<RechargeListBean>> loadRechargeList(RechargeListRequest request);

    // 微信充值
    Observable<HttpResult<WeChatSignBean>> signWeChat(WeChatSignRequest request);

    // 支付宝充值
    Observable<HttpResult<String>> signAlipay(AlipaySignRequest request);
}
