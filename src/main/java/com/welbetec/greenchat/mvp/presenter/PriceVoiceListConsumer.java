/*
 * Delivers the voice price list from a list response to the price view, as a Kotlin one-argument
 * function that returns Unit. Its structure matches the video price consumer but calls
 * voicePriceList.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PriceListBean;
import com.welbetec.greenchat.contract.PriceView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class PriceVoiceListConsumer implements Function1<HttpResultList<PriceListBean>, Unit> {
        final PriceSettingPresenter presenter;

        PriceVoiceListConsumer(PriceSettingPresenter presenter) {
                this.presenter = presenter;
        }

        @Override
        public Unit invoke(HttpResultList<PriceListBean> it) {
                ArrayList<PriceListBean> dataCollection = it.getDataCollection();
                // A null collection or a null view means nothing happens. An empty collection is
                // still passed on. The response argument must not be null, since getDataCollection
                // is called on it directly.
                if (dataCollection != null) {
                        PriceView view = PriceSettingPresenter.viewOf(presenter);
                        if (view != null) {
                                view.voicePriceList(dataCollection);
                        }
                }
                return Unit.INSTANCE;
        }
}
