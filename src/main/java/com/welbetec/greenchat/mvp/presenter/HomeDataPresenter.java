/*
 * Loads paged home detail data. loadHomeDetails asks the model for an observable and subscribes it
 * through subscribeWithLoading, with a HomeDataListCallback bound to this presenter. createModel
 * builds the HomeDataModel that supplies those observables.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.contract.HomeDetailsModel;
import com.welbetec.greenchat.contract.HomeDetailsPresenter;
import com.welbetec.greenchat.contract.HomeDetailsView;
import com.welbetec.greenchat.mvp.model.HomeDataModel;
import com.welbetec.greenchat.request.HomeProjectDetailsRequest;
import com.priroria.baselibs.mvp.BasePresenter;

public final class HomeDataPresenter extends BasePresenter<HomeDetailsModel, HomeDetailsView>
        implements HomeDetailsPresenter {
    /**
     * Static accessor that lets callback objects in this package reach the current view. Its
     * callers null-check the result.
     */
    public static final HomeDetailsView viewOf(HomeDataPresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void loadHomeDetails(HomeProjectDetailsRequest request) {
        HomeDetailsModel model = getModel();
        // If there is no model, or the model returns no observable, nothing is subscribed and the
        // view is not told.
        if (model != null) {
            io.reactivex.Observable<HttpResultPageList<HomeDataBean>> observable = model.loadHomeDetails(request);
            if (observable != null) {
                // The callback holds this presenter, not the view, so it looks the view up again
                // when the response arrives.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new HomeDataListCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public HomeDetailsModel createModel() {
        return new HomeDataModel();
    }
}
