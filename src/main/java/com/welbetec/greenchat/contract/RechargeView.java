/*
 * Recharge callbacks. The balance, payment types and recharge list arrive unwrapped, while both
 * signature results keep their HttpResult wrapper, so the view gets the whole response.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

/**
 * getUserMoney takes a primitive int while RechargeModel2 emits HttpResult<Integer>, so a null
 * balance cannot be passed on as is.
 */
public interface RechargeView extends IView {
    // 用户金额结果
    void getUserMoney(int balance);

    // 支付类型结果
    void rechargeType(RechargeTypeBean rechargeType);

    // 充值列表结果
    void rechargeList(ArrayList<RechargeListBean> rechargeListBeans);

    // 微信签名结果
    void weChatSign(HttpResult<WeChatSignBean> weChatSign);

    // 支付宝签名结果
    void alipaySign(HttpResult<String> alipaySign);
}
