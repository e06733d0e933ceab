/*
 * Callbacks for the gift panel, covering the gift list, balance, IM order and video order.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

/**
 * userMoney takes a primitive int while GiftModel emits HttpResult<Integer>, so a null balance
 * cannot be passed on as is. orderSuccess keeps the full HttpResult wrapper around OrderBean.
 */
public interface GiftView extends IView {
    // 礼物列表结果
    void giftList(ArrayList<EnjoyBean> enjoyBeans);

    // 用户金额
    void userMoney(int balance);

    // 创建im订单结果
    void createImResult(BaseResult baseResult);

    // 订单结果
    void orderSuccess(HttpResult<OrderBean> orderBean);
}
