/*
 * Presenter counterpart of SearchContractModel.search. It returns void, so found entries must
 * reach SearchView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.SearchRequest;
import com.priroria.baselibs.mvp.IPresenter;

/**
 * Search presenter reporting to SearchView; one search call per SearchRequest.
 */
public interface SearchContractPresenter extends IPresenter<SearchView> {
    void search(SearchRequest request);
}
