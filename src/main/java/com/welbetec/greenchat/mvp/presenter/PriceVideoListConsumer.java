/*
 * Delivers the video price list from a list response to the price view, as a Kotlin one-argument
 * function that returns Unit, for PriceSettingPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PriceListBean;
import com.welbetec.greenchat.contract.PriceView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class PriceVideoListConsumer implements Function1<HttpResultList<PriceListBean>, Unit> {
    final PriceSettingPresenter presenter;

    PriceVideoListConsumer(PriceSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(HttpResultList<PriceListBean> it) {
        ArrayList<PriceListBean> dataCollection = it.getDataCollection();
        // The view gets the list only when both the collection and the view are non-null. An empty
        // list is still passed on. The response itself is dereferenced unchecked.
        if (dataCollection != null) {
            PriceView view = PriceSettingPresenter.viewOf(presenter);
            if (view != null) {
                view.videoPriceList(dataCollection);
            }
        }
        return Unit.INSTANCE;
    }
}
