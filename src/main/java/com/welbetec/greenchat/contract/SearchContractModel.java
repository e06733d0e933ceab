/*
 * Declares the one search call. SearchRequest is its only input, and
 * SearchContractPresenter.search takes the same type.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.SearchDataBean;
import com.welbetec.greenchat.request.SearchRequest;
import com.priroria.baselibs.mvp.IModel;

/**
 * Model for search; one call returns a paged result of SearchDataBean entries.
 */
public interface SearchContractModel extends IModel {
    io.reactivex.Observable<HttpResultPageList<SearchDataBean>> search(SearchRequest request);
}
