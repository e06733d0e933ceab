/*
 * Reads and sets call prices. The video and voice price lists are each fetched from their own
 * address with no parameters, and setPrice posts the chosen price.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PriceListBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.PriceModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.PriceSettingRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 视频、语音价格
 */
public final class PriceSettingModel extends BaseModel implements PriceModel {
    @Override
    public Observable<HttpResultList<PriceListBean>> loadVideoPriceList() {
        return ApiServiceFactory.instance.getService().getPriceList(ApiUrls.INSTANCE.getVideoPriceUrl());
    }

    @Override
    public Observable<HttpResultList<PriceListBean>> loadVoicePriceList() {
        // Voice prices use getPriceListSimple while video prices use getPriceList, though both
        // yield HttpResultList<PriceListBean>, so a change to one service method does not reach
        // the other.
        return ApiServiceFactory.instance.getService().getPriceListSimple(ApiUrls.INSTANCE.getVoicePriceUrl());
    }

    @Override
    public Observable<BaseResult> setPrice(PriceSettingRequest request) {
        // Only a BaseResult comes back; no updated price list is returned.
        return ApiServiceFactory.instance.getService().submitSettings(ApiUrls.INSTANCE.getSetPriceUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
