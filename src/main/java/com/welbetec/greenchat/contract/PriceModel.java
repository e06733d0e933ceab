/*
 * Model side of price settings. Two parameterless loads, for the video and voice price lists,
 * share the PriceListBean list type, and a third call saves a chosen price.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PriceListBean;
import com.welbetec.greenchat.request.PriceSettingRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

public interface PriceModel extends IModel {
    // 加载视频列表
    Observable<HttpResultList<PriceListBean>> loadVideoPriceList();

    // 加载语音列表
    Observable<HttpResultList<PriceListBean>> loadVoicePriceList();

    // 售价设置
    Observable<BaseResult> setPrice(PriceSettingRequest request);
}
