/*
 * Drives the home screen through two independent requests, banners and the home project list. Each
 * one takes an observable from the model that createModel builds as a HomeModel. Each subscribes
 * it with its own callback that holds this presenter. The two methods share only the model and the
 * view, so neither depends on the other having run first.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.BannerBean;
import com.welbetec.greenchat.bean.HomeListBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.contract.HomeContractModel;
import com.welbetec.greenchat.contract.HomeContractPresenter;
import com.welbetec.greenchat.contract.HomeView;
import com.welbetec.greenchat.mvp.model.HomeModel;
import com.welbetec.greenchat.request.BannerRequest;
import com.welbetec.greenchat.request.HomeProjectRequest;
import com.priroria.baselibs.mvp.BasePresenter;

public final class HomePresenter extends BasePresenter<HomeContractModel, HomeView>
        implements HomeContractPresenter {
    /**
     * Static accessor that BannerCallback and HomeListCallback use to reach the view. Its result
     * may be null, so callers must check it.
     */
    public static final HomeView viewOf(HomePresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void loadBanners(BannerRequest request) {
        HomeContractModel model = getModel();
        // A missing model or a null observable skips the request silently.
        if (model != null) {
            io.reactivex.Observable<HttpResultList<BannerBean>> observable = model.loadBanners(request);
            if (observable != null) {
                // Banners arrive as a list response, HttpResultList, and go to BannerCallback.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new BannerCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadHomeProject(HomeProjectRequest request) {
        HomeContractModel model = getModel();
        if (model != null) {
            io.reactivex.Observable<HttpResult<HomeListBean>> observable = model.loadHomeProject(request);
            if (observable != null) {
                // The project list comes back as a single-object HttpResult, not a list response,
                // so it is handled by HomeListCallback.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new HomeListCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public HomeContractModel createModel() {
        return new HomeModel();
    }
}
