/*
 * Presenter that builds a WebViewModel as its model. On changeOnlineState, it gets an observable
 * from the model for the request and subscribes it through subscribeWithLoading. The current view,
 * a false flag and a RankingStateCallback built on this presenter go along to handle the
 * BaseResult.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.contract.OnlineStateModel;
import com.welbetec.greenchat.contract.OnlineStatePresenter;
import com.welbetec.greenchat.contract.OnlineStateView;
import com.welbetec.greenchat.mvp.model.WebViewModel;
import com.welbetec.greenchat.request.RankingOnlineStateRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;
import org.jetbrains.annotations.NotNull;

public final class WebViewPresenter extends BasePresenter<OnlineStateModel, OnlineStateView> implements OnlineStatePresenter {

    // Gives the callback classes access to the attached view
    public static final OnlineStateView getViewOf(WebViewPresenter presenter) {
        return presenter.getMView();
    }

    @Override
    public OnlineStateModel createModel() {
        return new WebViewModel();
    }

    @Override
    public void changeOnlineState(@NotNull RankingOnlineStateRequest request) {
        // getMModel may return null, and the model may return no observable. In either case the
        // request is skipped without notice.
        OnlineStateModel model = getMModel();
        if (null != model) {
            Observable<BaseResult> observable = model.changeOnlineState(request);
            if (null != observable) {
                RxUtilsKt.subscribeWithLoading(observable, getMView(), false, new RankingStateCallback(WebViewPresenter.this), null, 10, null);
            }
        }
    }
}
