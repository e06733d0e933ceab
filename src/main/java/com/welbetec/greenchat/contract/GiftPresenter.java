/*
 * Presenter contract for the gift panel, bound to GiftView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.mvp.model.OrderModel;
import com.welbetec.greenchat.request.CreateImOrderRequest;
import com.welbetec.greenchat.request.VideoOrderRequest;
import com.priroria.baselibs.mvp.IPresenter;

/**
 * placeVideoOrder is passed an OrderModel as a parameter, so the caller supplies the model that
 * places the video order. GiftView.orderSuccess is the matching callback for that order result.
 */
public interface GiftPresenter extends IPresenter<GiftView> {
    // 加载礼物列表
    void loadGiftList();

    // 加载用户金额
    void loadUserMoney();

    // 发起视频通话
    void placeVideoOrder(final OrderModel model, VideoOrderRequest videoOrderRequest);

    // 创建im订单
    void createImOrder(CreateImOrderRequest imOrderRequest);
}
