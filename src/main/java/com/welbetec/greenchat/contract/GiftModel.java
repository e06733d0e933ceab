/*
 * Model side of the gift panel: loading the gift list, reading the balance as an Integer, and
 * creating an IM order.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.request.CreateImOrderRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * Only createImOrder takes a request; the list and balance calls take no parameters.
 */
public interface GiftModel extends IModel {
    // 加载礼物列表
    Observable<HttpResultList<EnjoyBean>> loadGiftList();

    // 加载用户金额
    Observable<HttpResult<Integer>> loadUserMoney();

    // 创建im订单
    Observable<BaseResult> createImOrder(CreateImOrderRequest request);
}
