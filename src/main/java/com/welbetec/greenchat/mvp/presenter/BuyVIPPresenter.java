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

@Metadata(bv = {1, 0, 3}, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\n\u0010\u0006\u001a\u0004\u0018\u00010\u0002H\u0016J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016J\b\u0010\u000b\u001a\u00020\bH\u0016J\b\u0010\f\u001a\u00020\bH\u0016\u00a8\u0006\r"}, d2 = {"Lcom/welbetec/greenchat/mvp/presenter/BuyVIPPresenter;", "Lcom/priroria/baselibs/mvp/BasePresenter;", "Lcom/welbetec/greenchat/mvp/contract/BuyVIPContract$Model;", "Lcom/welbetec/greenchat/mvp/contract/BuyVIPContract$View;", "Lcom/welbetec/greenchat/mvp/contract/BuyVIPContract$Presenter;", "()V", "createModel", "getAlipaySign", "", "request", "Lcom/welbetec/greenchat/request/AlipaySignRequest;", "getVIPList", "getVipTime", "app_release"}, k = 1, mv = {1, 1, 13})
public final class BuyVIPPresenter extends BasePresenter<VipModel, VipView> implements VipPresenter {
    
    // Lets the result callbacks reach the view.
    public static final VipView viewOf(BuyVIPPresenter presenter) {
        return presenter.getView();
    }
    
    @Override
    public void signAlipay(AlipaySignRequest request) {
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
