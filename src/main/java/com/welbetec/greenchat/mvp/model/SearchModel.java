/*
 * Searches users. search maps the SearchRequest into parameters, sends it to the search address
 * and returns a paged SearchDataBean result.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.SearchDataBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.SearchContractModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.SearchRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 搜索用户
 */
public final class SearchModel extends BaseModel implements SearchContractModel {
    @Override
    public Observable<HttpResultPageList<SearchDataBean>> search(SearchRequest request) {
        // The request is passed on without any check, so an empty keyword still reaches the
        // service.
        return ApiServiceFactory.instance.getService().searchData(ApiUrls.INSTANCE.getSearchUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
