/*
 * Drives the chat page. Gift list, balance and private-message orders go through the GiftModel
 * from createModel, while video orders use an OrderModel supplied with each call. Each method gets
 * an Observable from a model and passes it to RxUtilsKt together with the current view and a
 * callback object built around this presenter, and the callback routes the result back to the
 * view. Methods that read getModel return silently when it is null, so calls made while there is
 * no model do nothing.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.contract.GiftModel;
import com.welbetec.greenchat.contract.GiftPresenter;
import com.welbetec.greenchat.contract.GiftView;
import com.welbetec.greenchat.mvp.model.ChatModel;
import com.welbetec.greenchat.mvp.model.OrderModel;
import com.welbetec.greenchat.request.CreateImOrderRequest;
import com.welbetec.greenchat.request.VideoOrderRequest;
import com.priroria.baselibs.mvp.BasePresenter;

import io.reactivex.Observable;

/**
 * 聊天页：礼物列表、余额、私信订单和视频下单
 */
public final class ChatPresenter extends BasePresenter<GiftModel, GiftView> implements GiftPresenter {

    @Override
    public void loadGiftList() {
        GiftModel model = getModel();
        if (model != null) {
            Observable<HttpResultList<EnjoyBean>> observable = model.loadGiftList();
            // The callback holds this presenter so it can reach the view when the list arrives.
            // The gift, balance and IM-order calls all pass the same false flag and trailing
            // arguments.
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new ChatGiftListCallback(this), null, 10, null);
        }
    }

    @Override
    public void loadUserMoney() {
        GiftModel model = getModel();
        if (model != null) {
            Observable<HttpResult<Integer>> observable = model.loadUserMoney();
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new ChatUserMoneyCallback(this), null, 10, null);
        }
    }

    /**
     * The order model is the caller's, as in ProfilePresenter; it holds the subscription.
     */
    @Override
    public void placeVideoOrder(OrderModel model, VideoOrderRequest request) {
        // model is not checked for null, so passing null throws NullPointerException at this call.
        Observable<HttpResult<OrderBean>> observable = model.placeOrder(request);
        // Unlike the other methods, this uses subscribeWithListener, passes the order model as an
        // extra argument and has a different trailing number.
        RxUtilsKt.subscribeWithListener(observable, model, getView(), false, new ChatOrderCallback(this), null, 20, null);
    }

    @Override
    public void createImOrder(CreateImOrderRequest request) {
        GiftModel model = getModel();
        if (model != null) {
            Observable<BaseResult> observable = model.createImOrder(request);
            RxUtilsKt.subscribeWithLoading(observable, getView(), false, new ChatCreateImCallback(this), null, 10, null);
        }
    }

    @Override
    public GiftModel createModel() {
        // The model is always a ChatModel, so every GiftModel call in this presenter reaches that
        // class.
        return new ChatModel();
    }
}
