/*
 * Receives a paged result whose data is a list of ranking lists and forwards it to the view of a
 * RankingListPresenter, together with its total page, total row and current page counters. invoke
 * is the Function1 entry point: it casts its untyped argument, delegates to onIntimacyList and
 * returns Unit. Nothing reaches the view when the data collection is null or getView returns null.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.RankingListBean;
import com.welbetec.greenchat.contract.RankingView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class IntimacyListHandler extends Lambda implements Function1 {
    final RankingListPresenter presenter;

    IntimacyListHandler(RankingListPresenter receiver) {
        // Arity 1 matches the single argument that invoke accepts.
        super(1);
        this.presenter = receiver;
    }

    public final void onIntimacyList(HttpResultPageList<ArrayList<RankingListBean>> it) {
        ArrayList<ArrayList<RankingListBean>> listBeans = it.getDataCollection();
        if (listBeans != null) {
            RankingView view = RankingListPresenter.getView(this.presenter);
            if (view != null) {
                view.getIntimacyList(listBeans, it.getTotalPage(), it.getTotalRow(), it.getCurrentPage());
            }
        }
    }


    @Override
    public Object invoke(Object obj) {
        onIntimacyList((HttpResultPageList<ArrayList<RankingListBean>>) obj);
        return Unit.INSTANCE;
    }
}
