/*
 * Receives a paged result holding a flat list of ranking entries and passes the list and its
 * paging counters to the RankingListPresenter's view. invoke casts its untyped argument, delegates
 * to onRankingList and returns Unit. The view is skipped when the list is null or the presenter
 * has no view.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.RankingListBean;
import com.welbetec.greenchat.contract.RankingView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class RankingListHandler extends Lambda implements Function1 {
    final RankingListPresenter presenter;

    RankingListHandler(RankingListPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    public final void onRankingList(HttpResultPageList<RankingListBean> it) {
        ArrayList<RankingListBean> listBeans = it.getDataCollection();
        if (listBeans != null) {
            RankingView view = RankingListPresenter.getView(this.presenter);
            if (view != null) {
                view.getRankingList(listBeans, it.getTotalPage(), it.getTotalRow(), it.getCurrentPage());
            }
        }
    }


    @Override
    public Object invoke(Object obj) {
        // An argument that is not an HttpResultPageList fails here with ClassCastException before
        // any view call.
        onRankingList((HttpResultPageList<RankingListBean>) obj);
        return Unit.INSTANCE;
    }
}
