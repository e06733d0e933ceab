/*
 * Places a video-call order. placeOrder maps a VideoOrderRequest and returns the created
 * OrderBean.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.VideoOrderRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 视频通话下单
 */
public final class OrderModel extends BaseModel {
    /**
     * This class has no contract interface; ChatPresenter.placeVideoOrder receives an instance
     * from its caller and subscribes against it.
     */
    public Observable<HttpResult<OrderBean>> placeOrder(VideoOrderRequest request) {
        return ApiServiceFactory.instance.getService().createOrder(ApiUrls.INSTANCE.getCreateOrderUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
