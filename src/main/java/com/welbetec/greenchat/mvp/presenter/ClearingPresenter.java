/*
 * Submits a clearing-video request through a ClearingModel from createModel and routes the
 * HttpResult<ClearingVideoBean> to the view. clearVideo asks the model for an Observable and
 * subscribes via RxUtilsKt.subscribe with a ClearingVideoCallback. That callback holds this
 * presenter and reaches the view through the static viewOf.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.bean.ClearingVideoBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.ClearingVideoModel;
import com.welbetec.greenchat.contract.ClearingVideoPresenter;
import com.welbetec.greenchat.contract.ClearingVideoView;
import com.welbetec.greenchat.mvp.model.ClearingModel;
import com.welbetec.greenchat.request.ClearingVideoRequst;
import com.priroria.baselibs.mvp.BasePresenter;

import io.reactivex.Observable;

public final class ClearingPresenter extends BasePresenter<ClearingVideoModel, ClearingVideoView> implements ClearingVideoPresenter {
    
    // Lets the result callbacks reach the view.
    public static final ClearingVideoView viewOf(ClearingPresenter presenter) {
        return presenter.getView();
    }
    
    @Override
    public void clearVideo(ClearingVideoRequst request) {
        // If there is no model, or it returns no Observable, the request is dropped without any
        // view callback.
        ClearingVideoModel model = getModel();
        if (model != null) {
            Observable<HttpResult<ClearingVideoBean>> observable = model.clearingVideo(request);
            if (observable != null) {
                RxUtilsKt.subscribe(observable, getView(), false, new ClearingVideoCallback(this), null, 10, null);
            }
        }
    }
    
    public ClearingPresenter() {
        super();
    }
    
    @Override
    public ClearingVideoModel createModel() {
        return new ClearingModel();
    }
}
