/*
 * Sends the price update and the two price-list requests through the PriceModel built by
 * createModel. Each request takes the same steps: get the model, ask it for an Observable, then
 * subscribe with a loading indicator bound to the view. Each request has its own consumer, which
 * is given this presenter and reads the view through viewOf. Nothing is sent when there is no
 * model or when the model returns no Observable.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PriceListBean;
import com.welbetec.greenchat.contract.PriceModel;
import com.welbetec.greenchat.contract.PricePresenter;
import com.welbetec.greenchat.contract.PriceView;
import com.welbetec.greenchat.mvp.model.PriceSettingModel;
import com.welbetec.greenchat.request.PriceSettingRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

public final class PriceSettingPresenter extends BasePresenter<PriceModel, PriceView>
        implements PricePresenter {

    // Gives the response callbacks access to the protected view.
    public static final PriceView viewOf(PriceSettingPresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void setPrice(PriceSettingRequest request) {
        PriceModel model = getModel();
        if (model != null) {
            Observable<BaseResult> observable = model.setPrice(request);
            if (observable != null) {
                // Mask 10 keeps the default loading flag and error handler.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new SetPriceResultConsumer(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadVoicePriceList() {
        PriceModel model = getModel();
        if (model != null) {
            // The voice and video lists share one element type and one response wrapper. They
            // differ only in which model method builds the request and which consumer receives the
            // reply.
            Observable<HttpResultList<PriceListBean>> observable = model.loadVoicePriceList();
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new PriceVoiceListConsumer(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadVideoPriceList() {
        PriceModel model = getModel();
        if (model != null) {
            Observable<HttpResultList<PriceListBean>> observable = model.loadVideoPriceList();
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new PriceVideoListConsumer(this), null, 10, null);
            }
        }
    }

    @Override
    public PriceModel createModel() {
        return new PriceSettingModel();
    }
}
