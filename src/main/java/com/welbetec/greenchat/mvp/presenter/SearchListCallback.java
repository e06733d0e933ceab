/*
 * Sends one page of SearchDataBean results to searchList on the SearchView of the held
 * SearchPresenter, along with total pages, total rows and current page.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.SearchDataBean;
import com.welbetec.greenchat.contract.SearchView;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchListCallback extends Lambda<Unit> implements Function1<HttpResultPageList<SearchDataBean>, Unit> {
    final SearchPresenter presenter;

    SearchListCallback(SearchPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResultPageList<SearchDataBean> it) {
        // Unlike the blacklist callback, a null collection here ends the call, so searchList never
        // receives null items. The paging numbers are read only after both null checks pass.
        ArrayList<SearchDataBean> dc = it.getDataCollection();
        if (dc != null) {
            SearchView view = SearchPresenter.getViewOf(SearchListCallback.this.presenter);
            if (view != null) {
                view.searchList(dc, it.getTotalPage(), it.getTotalRow(), it.getCurrentPage());
            }
        }

        return Unit.INSTANCE;
    }
}
