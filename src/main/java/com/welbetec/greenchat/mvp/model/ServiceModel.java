/*
 * Lets the called side look up the order behind an incoming call. checkOrder maps a
 * CheckOrderRequest, sends it to the check-order address and returns the OrderBean in an
 * HttpResult. OrderBean is the same type that OrderModel returns when the calling side creates an
 * order.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.OrderContractModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.CheckOrderRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 被叫方查询来电订单
 */
public final class ServiceModel extends BaseModel implements OrderContractModel {
    @Override
    public Observable<HttpResult<OrderBean>> checkOrder(CheckOrderRequest request) {
        return ApiServiceFactory.instance.getService().getOrder(ApiUrls.INSTANCE.getCheckOrderUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
