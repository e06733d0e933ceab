/*
 * The video and voice lists arrive through separate callbacks even though both carry
 * PriceListBean, so the view can tell which list a result belongs to. Saving reports a bare
 * BaseResult.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.PriceListBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface PriceView extends IView {
    // 视频价格列表结果
    void videoPriceList(ArrayList<PriceListBean> priceListBeans);

    // 语音价格列表结果
    void voicePriceList(ArrayList<PriceListBean> priceListBeans);

    // 售价设置结果
    void setPriceResult(BaseResult baseResult);
}
