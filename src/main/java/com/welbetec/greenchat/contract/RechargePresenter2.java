/*
 * Presenter contract for recharging that mirrors RechargeModel2's five calls with void returns and
 * reports to RechargeView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.AlipaySignRequest;
import com.welbetec.greenchat.request.RechargeListRequest;
import com.welbetec.greenchat.request.RechargeTypeRequest;
import com.welbetec.greenchat.request.UserMoneyRequest;
import com.welbetec.greenchat.request.WeChatSignRequest;
import com.priroria.baselibs.mvp.IPresenter;

/**
 * Every method takes its own request object, including the balance load, unlike
 * GiftPresenter.loadUserMoney, which takes none.
 */
public interface RechargePresenter2 extends IPresenter<RechargeView> {
    // 加载用户金额
    void loadUserMoney(UserMoneyRequest request);

    // 支付类型
    void loadRechargeType(RechargeTypeRequest rechargeType);

    // 充值列表
    void loadRechargeList(RechargeListRequest rechargeList);

    // 微信充值
    void signWeChat(WeChatSignRequest weChatSign);

    // 支付宝充值
    void signAlipay(AlipaySignRequest request);
}
