package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.bean.BlackListBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.contract.BlacklistModel;
import com.welbetec.greenchat.contract.BlacklistPresenter;
import com.welbetec.greenchat.contract.BlacklistView;
import com.welbetec.greenchat.mvp.model.BlackListModel;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.BlacklistRequest;
import com.priroria.baselibs.mvp.BasePresenter;

import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J$\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0012\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u00070\u000bH\u0016J\n\u0010\r\u001a\u0004\u0018\u00010\u0002H\u0016J\u0010\u0010\u000e\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u000fH\u0016\u00a8\u0006\u0010"}, d2 = {"Lcom/welbetec/greenchat/mvp/presenter/BlackListPresenter;", "Lcom/priroria/baselibs/mvp/BasePresenter;", "Lcom/welbetec/greenchat/mvp/contract/BlackListContract$Model;", "Lcom/welbetec/greenchat/mvp/contract/BlackListContract$View;", "Lcom/welbetec/greenchat/mvp/contract/BlackListContract$Presenter;", "()V", "blacklistOperate", "", "request", "Lcom/welbetec/greenchat/request/BlacklistOperateRequest;", "result", "Lkotlin/Function1;", "Lcom/priroria/baselibs/bean/BaseBean;", "createModel", "getBlacklist", "Lcom/welbetec/greenchat/request/BlacklistRequest;", "app_release"}, k = 1, mv = {1, 1, 13})
public final class BlackListPresenter extends BasePresenter<BlacklistModel, BlacklistView> implements BlacklistPresenter {
    
    // Lets the result callbacks reach the view.
    public static final BlacklistView viewOf(BlackListPresenter presenter) {
        return presenter.getView();
    }
    
    @Override
    public void operateBlacklist(BlacklistOperateRequest request, Function1<? super BaseResult, Unit> result) {
        BlacklistModel model = getModel();
        if (model != null) {
            Observable<BaseResult> observable = model.blacklistOperate(request);
            if (observable != null) {
                RxUtilsKt.subscribe(observable, getView(), false, new ForwardingResultCallback(result), null, 10, null);
            }
        }
    }
    
    @Override
    public void loadBlacklist(BlacklistRequest request) {
        BlacklistModel model = getModel();
        if (model != null) {
            Observable<HttpResultPageList<BlackListBean>> observable = model.getBlacklist(request);
            if (observable != null) {
                RxUtilsKt.subscribe(observable, getView(), false, new BlackListCallback(this), null, 10, null);
            }
        }
    }
    
    public BlackListPresenter() {
        super();
    }
    
    @Override
    public BlacklistModel createModel() {
        return new BlackListModel();
    }
}
