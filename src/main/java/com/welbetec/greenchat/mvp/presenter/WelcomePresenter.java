/*
 * Presenter that builds a WelcomeModel as its model. On loadFunctions, it subscribes the model's
 * HttpResult<FunctionBean> observable through subscribeWithLoading, passing the current view, a
 * false flag and a BaseModelConfigCallback constructed from this presenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.FunctionBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.FunctionModel;
import com.welbetec.greenchat.contract.FunctionPresenter;
import com.welbetec.greenchat.contract.FunctionView;
import com.welbetec.greenchat.mvp.model.WelcomeModel;
import com.priroria.baselibs.mvp.BasePresenter;
import app.base.util.RxUtilsKt;
import io.reactivex.Observable;

public final class WelcomePresenter extends BasePresenter<FunctionModel, FunctionView> implements FunctionPresenter {

    // Gives the callback classes access to the attached view
    public static final FunctionView getViewOf(WelcomePresenter presenter) {
        return presenter.getMView();
    }

    @Override
    public FunctionModel createModel() {
        return new WelcomeModel();
    }

    @Override
    public void loadFunctions() {
        // No request is made when getMModel returns null or when the model hands back a null
        // observable. Nothing signals the skip to the caller or the view.
        FunctionModel model = getMModel();
        if (null != model) {
            Observable<HttpResult<FunctionBean>> observable = model.loadFunctions();
            if (null != observable) {
                RxUtilsKt.subscribeWithLoading(observable, getMView(), false, new BaseModelConfigCallback(WelcomePresenter.this), null, 10, null);
            }
        }
    }
}
