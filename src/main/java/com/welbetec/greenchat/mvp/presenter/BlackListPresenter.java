/*
 * Loads the blacklist and applies blacklist operations through a BlacklistModel built by
 * createModel. Each call asks the model for an Observable and subscribes it with
 * RxUtilsKt.subscribe, bound to the current view. Load results go to a BlackListCallback, which
 * holds this presenter and reaches the view through viewOf. Operation results go to a
 * ForwardingResultCallback built around the caller's function rather than to a view method.
 */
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
        // The same null guards as operateBlacklist apply here, so a missing model loads nothing.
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
