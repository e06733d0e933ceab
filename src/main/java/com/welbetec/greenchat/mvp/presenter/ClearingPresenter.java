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

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH\u0016J\n\u0010\n\u001a\u0004\u0018\u00010\u0002H\u0016\u00a8\u0006\u000b"}, d2 = {"Lcom/welbetec/greenchat/mvp/presenter/ClearingPresenter;", "Lcom/priroria/baselibs/mvp/BasePresenter;", "Lcom/welbetec/greenchat/mvp/contract/ClearingContract$Model;", "Lcom/welbetec/greenchat/mvp/contract/ClearingContract$View;", "Lcom/welbetec/greenchat/mvp/contract/ClearingContract$Presenter;", "()V", "clearingVideo", "", "request", "Lcom/welbetec/greenchat/request/ClearingVideoRequst;", "createModel", "app_release"}, k = 1, mv = {1, 1, 13})
public final class ClearingPresenter extends BasePresenter<ClearingVideoModel, ClearingVideoView> implements ClearingVideoPresenter {
    
    // Lets the result callbacks reach the view.
    public static final ClearingVideoView viewOf(ClearingPresenter presenter) {
        return presenter.getView();
    }
    
    @Override
    public void clearVideo(ClearingVideoRequst request) {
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
