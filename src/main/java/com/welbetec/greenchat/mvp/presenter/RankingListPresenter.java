/*
 * Loads the ranking list and the intimacy list from the RankingModel that createModel builds. Both
 * take the same steps: fetch the model, get an Observable, then subscribe with a loading indicator
 * tied to the view. Each reply goes to its own handler, which is given this presenter and reaches
 * the view through the static getView accessor.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.RankingListBean;
import com.welbetec.greenchat.contract.RankingModel;
import com.welbetec.greenchat.contract.RankingPresenter;
import com.welbetec.greenchat.contract.RankingView;
import com.welbetec.greenchat.mvp.model.RankingListModel;
import com.welbetec.greenchat.request.RankingListRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

import java.util.ArrayList;

public final class RankingListPresenter extends BasePresenter<RankingModel, RankingView>
        implements RankingPresenter {

    // Gives the response callbacks access to the protected view.
    public static final RankingView getView(RankingListPresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void loadRankingList(String url, RankingListRequest request) {
        RankingModel model = getModel();
        if (model != null) {
            // The url is passed straight to the model, so the caller picks the endpoint; this
            // presenter neither checks nor changes it.
            Observable<HttpResultPageList<RankingListBean>> observable = model.loadRankingList(url, request);
            if (observable != null) {
                // Mask 10 keeps the default loading flag and error handler.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new RankingListHandler(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadIntimacyList(String url, RankingListRequest request) {
        RankingModel model = getModel();
        if (model != null) {
            // Unlike the ranking list, each page here wraps an ArrayList of entries, so
            // IntimacyListHandler receives a list of lists.
            Observable<HttpResultPageList<ArrayList<RankingListBean>>> observable = model.loadIntimacyList(url, request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new IntimacyListHandler(this), null, 10, null);
            }
        }
    }

    @Override
    public RankingModel createModel() {
        return new RankingListModel();
    }
}
