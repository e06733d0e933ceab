package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.contract.AuthVideoModel2;
import com.welbetec.greenchat.contract.AuthVideoPresenter2;
import com.welbetec.greenchat.contract.AuthVideoView;
import com.welbetec.greenchat.mvp.model.AuthVideoModel;
import com.welbetec.greenchat.request.AuthVideoRequest;
import com.priroria.baselibs.mvp.BasePresenter;

import io.reactivex.Observable;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH\u0016J\n\u0010\n\u001a\u0004\u0018\u00010\u0002H\u0016\u00a8\u0006\u000b"}, d2 = {"Lcom/welbetec/greenchat/mvp/presenter/AuthVideoPresenter;", "Lcom/priroria/baselibs/mvp/BasePresenter;", "Lcom/welbetec/greenchat/mvp/contract/AuthVideoContract$Model;", "Lcom/welbetec/greenchat/mvp/contract/AuthVideoContract$View;", "Lcom/welbetec/greenchat/mvp/contract/AuthVideoContract$Presenter;", "()V", "authVideo", "", "request", "Lcom/welbetec/greenchat/request/AuthVideoRequest;", "createModel", "app_release"}, k = 1, mv = {1, 1, 13})
public final class AuthVideoPresenter extends BasePresenter<AuthVideoModel2, AuthVideoView> implements AuthVideoPresenter2 {
    
    // Lets the result callbacks reach the view.
    public static final AuthVideoView viewOf(AuthVideoPresenter presenter) {
        return presenter.getView();
    }
    
    @Override
    public void submitAuthVideo(AuthVideoRequest request) {
        AuthVideoModel2 model = getModel();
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
    public AuthVideoModel2 createModel() {
        return new AuthVideoModel();
    }
}
