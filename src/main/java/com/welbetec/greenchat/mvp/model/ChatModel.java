/*
 * Implements GiftModel with three independent calls on the shared service. The gift list and the
 * balance take no request data. createImOrder posts its request as a form map to createImOrderUrl
 * and receives only a BaseResult.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.GiftModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.CreateImOrderRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Collections;

/**
 * 聊天页：礼物列表、余额和私信订单
 */
public final class ChatModel extends BaseModel implements GiftModel {
    @Override
    public Observable<HttpResultList<EnjoyBean>> loadGiftList() {
        return ApiServiceFactory.instance.getService().getEnjoyList(ApiUrls.INSTANCE.getGiftListUrl());
    }

    @Override
    public Observable<HttpResult<Integer>> loadUserMoney() {
        // getCount takes a parameter map, so an empty immutable map is passed. The balance comes
        // back as an Integer inside HttpResult.
        return ApiServiceFactory.instance.getService().getCount(ApiUrls.INSTANCE.getUserMoneyUrl(), Collections.<String, String>emptyMap());
    }

    @Override
    public Observable<BaseResult> createImOrder(CreateImOrderRequest request) {
        return ApiServiceFactory.instance.getService().submitForm(ApiUrls.INSTANCE.getCreateImOrderUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
