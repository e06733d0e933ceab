package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.SearchDataBean;
import com.welbetec.greenchat.contract.SearchContractModel;
import com.welbetec.greenchat.contract.SearchContractPresenter;
import com.welbetec.greenchat.contract.SearchView;
import com.welbetec.greenchat.request.SearchRequest;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * Runs a search through a SearchContractModel and sends the paged reply to the SearchView. search
 * gets the model, asks it for an Observable for the request and subscribes with
 * RxUtilsKt.subscribeWithLoading, passing the view and a SearchListCallback that holds this
 * presenter. A null model or a null Observable makes the call a no-op. createModel returns a
 * SearchModel.
 */
public final class SearchPresenter extends BasePresenter<SearchContractModel, SearchView> implements SearchContractPresenter {

    /**
     * 供回调类访问 View
     */
    public static final SearchView getView(SearchPresenter presenter) {
        return presenter.getMView();
    }

    /**
     * 搜索
     */
    @Override
    public void search(SearchRequest request) {
        SearchContractModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<HttpResultPageList<SearchDataBean>> result = model.search(request);
            if (result != null) {
                // Each search builds its own callback. Earlier subscriptions are not cancelled
                // here, so overlapping searches can each report back.
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new SearchListCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public SearchContractModel createModel() {
        return new com.welbetec.greenchat.mvp.model.SearchModel();
    }

}
