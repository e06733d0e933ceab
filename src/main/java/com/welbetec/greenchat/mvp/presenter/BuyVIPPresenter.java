/*
 * Drives VIP purchase data through a BuyVIPModel from createModel: an Alipay sign string, the VIP
 * time and the VIP list. All three load methods follow one pattern: get the model, ask it for an
 * Observable, and subscribe with RxUtilsKt.subscribe bound to the current view. Each result type
 * has its own callback, which holds this presenter and reaches the view through viewOf.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VIPBean;
import com.welbetec.greenchat.contract.VipModel;
import com.welbetec.greenchat.contract.VipPresenter;
import com.welbetec.greenchat.contract.VipView;
import com.welbetec.greenchat.mvp.model.BuyVIPModel;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.priroria.baselibs.mvp.BasePresenter;

import io.reactivex.Observable;

import kotlin.Metadata;

public final class BuyVIPPresenter extends BasePresenter<VipModel, VipView> implements VipPresenter {
    
    // Lets the result callbacks reach the view.
    public static final VipView viewOf(BuyVIPPresenter presenter) {
        return presenter.getView();
    }
    
    @Override
    public void signAlipay(AlipaySignRequest request) {
        // A null model or a null Observable makes this a silent no-op, as in the other two load
        // methods.
        VipModel model = getModel();
        if (model != null) {
            Observable<HttpResult<String>> observable = model.getAlipaySign(request);
            if (observable != null) {
                RxUtilsKt.subscribe(observable, getView(), false, new BuyVipAlipaySignCallback(this), null, 10, null);
            }
        }
    }
    
    @Override
    public void loadVipTime() {
        VipModel model = getModel();
        if (model != null) {
            Observable<HttpResult<Long>> observable = model.getVipTime();
            if (observable != null) {
                RxUtilsKt.subscribe(observable, getView(), false, new BuyVipTimeCallback(this), null, 10, null);
            }
        }
    }
    
    @Override
    public void loadVipList() {
        VipModel model = getModel();
        if (model != null) {
            Observable<HttpResultList<VIPBean>> observable = model.getVIPList();
            if (observable != null) {
                RxUtilsKt.subscribe(observable, getView(), false, new BuyVipListCallback(this), null, 10, null);
            }
        }
    }
    
    public BuyVIPPresenter() {
        super();
    }
    
    @Override
    public VipModel createModel() {
        return new BuyVIPModel();
    }
}
