/*
 * Sends an auth-video request through the model and hands the result to the view. createModel
 * supplies an AuthVideoModel, and submitAuthVideo asks it for an Observable. That Observable is
 * subscribed through RxUtilsKt.subscribe with an AuthVideoResultCallback, which holds this
 * presenter and reaches the view through the static viewOf.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.contract.AuthVideoContractModel;
import com.welbetec.greenchat.contract.AuthVideoContractPresenter;
import com.welbetec.greenchat.contract.AuthVideoView;
import com.welbetec.greenchat.mvp.model.AuthVideoModel;
import com.welbetec.greenchat.request.AuthVideoRequest;
import com.priroria.baselibs.mvp.BasePresenter;

import io.reactivex.Observable;


public final class AuthVideoPresenter extends BasePresenter<AuthVideoContractModel, AuthVideoView> implements AuthVideoContractPresenter {
    
    // Lets the result callbacks reach the view.
    public static final AuthVideoView viewOf(AuthVideoPresenter presenter) {
        return presenter.getView();
    }
    
    @Override
    public void submitAuthVideo(AuthVideoRequest request) {
        // If the model is null, or it returns no Observable, nothing is subscribed and the view
        // gets no callback.
        AuthVideoContractModel model = getModel();
        if (model != null) {
            Observable<BaseResult> observable = model.authVideo(request);
            if (observable != null) {
                RxUtilsKt.subscribe(observable, getView(), false, new AuthVideoResultCallback(this), null, 10, null);
            }
        }
    }
    
    public AuthVideoPresenter() {
        super();
    }
    
    @Override
    public AuthVideoContractModel createModel() {
        return new AuthVideoModel();
    }
}
