/*
 * VIP callbacks. getVipTime takes a primitive long while VipModel emits HttpResult<Long>, so a
 * null time cannot be passed on directly.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.VIPBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface VipView extends IView {
    // vip列表结果
    void getVIPList(ArrayList<VIPBean> vipBeans);

    // vip剩余时长
    void getVipTime(long time);

    // 支付宝充值vip
    void alipaySign(HttpResult<String> stringHttpResult);
}
