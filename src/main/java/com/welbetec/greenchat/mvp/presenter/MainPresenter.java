/*
 * Serves the main screen: it checks for a version update, reports location, and loads a VIP time
 * value. checkVersion and reportLbs use the MainModel from createModel and go through
 * subscribeWithLoading. loadConfig instead builds its own BuyVIPModel on each call and uses
 * subscribeWithListener. All results reach the view through callbacks that hold this presenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.CheckVersionBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.MainContractModel;
import com.welbetec.greenchat.contract.MainContractPresenter;
import com.welbetec.greenchat.contract.MainView;
import com.welbetec.greenchat.mvp.model.BuyVIPModel;
import com.welbetec.greenchat.mvp.model.MainModel;
import com.welbetec.greenchat.request.CheckVersionRequest;
import com.welbetec.greenchat.request.LbsRequest;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * 主页 Presenter
 */
public final class MainPresenter extends BasePresenter<MainContractModel, MainView>
        implements MainContractPresenter {
    /**
     * Static accessor the callbacks use to reach the view. Its result may be null.
     */
    public static final MainView viewOf(MainPresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void checkVersion(CheckVersionRequest request) {
        MainContractModel model = getModel();
        if (model != null) {
            io.reactivex.Observable<HttpResult<CheckVersionBean>> observable = model.checkVersion(request);
            if (observable != null) {
                // CheckVersionCallback receives the version info wrapped in an HttpResult.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new CheckVersionCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void reportLbs(LbsRequest request) {
        MainContractModel model = getModel();
        if (model != null) {
            io.reactivex.Observable<BaseResult> observable = model.reportLbs(request);
            if (observable != null) {
                // The location report returns only a BaseResult, which UploadAddressCallback
                // handles.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new UploadAddressCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadConfig() {
        // A fresh BuyVIPModel is made on every call instead of using getModel, so this path does
        // not depend on the MainModel from createModel.
        BuyVIPModel model = new BuyVIPModel();
        io.reactivex.Observable<HttpResult<Long>> observable = model.getVipTime();
        if (observable != null) {
            // Unlike the other requests, this subscription is given the model instance as well as
            // the view. VipTimeCallback receives a Long wrapped in HttpResult.
            RxUtilsKt.subscribeWithListener(observable, model, getView(), false, new VipTimeCallback(this), null, 20, null);
        }
    }

    @Override
    public MainContractModel createModel() {
        return new MainModel();
    }
}
