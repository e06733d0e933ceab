/*
 * Presenter contract that mirrors PriceModel's three calls with void returns; each outcome goes to
 * its own PriceView callback.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.PriceSettingRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface PricePresenter extends IPresenter<PriceView> {
    // 加载视频列表
    void loadVideoPriceList();

    // 加载语音列表
    void loadVoicePriceList();

    // 售价设置
    void setPrice(PriceSettingRequest request);
}
