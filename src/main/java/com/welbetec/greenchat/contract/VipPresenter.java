/*
 * Presenter contract for VIP. Its method names differ from VipModel's: loadVipList pairs with
 * getVIPList and loadVipTime with getVipTime.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.AlipaySignRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface VipPresenter extends IPresenter<VipView> {
    // 获取vip列表
    void loadVipList();

    // 获取vip剩余时长
    void loadVipTime();

    // 支付宝充值vip
    void signAlipay(AlipaySignRequest request);
}
