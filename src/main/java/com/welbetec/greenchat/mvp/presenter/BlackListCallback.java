/*
 * Unpacks a paged blacklist response and passes four things to the BlacklistView of the held
 * BlackListPresenter: its item collection, total pages, total rows and current page.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.BlackListBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.contract.BlacklistView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BlackListCallback extends Lambda<Unit> implements
        Function1<HttpResultPageList<BlackListBean>, Unit> {
    final BlackListPresenter presenter;

    BlackListCallback(BlackListPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResultPageList<BlackListBean> it) {
        BlacklistView view = BlackListPresenter.getViewOf(BlackListCallback.this.presenter);
        if (view != null) {
            // The collection is passed even when null. Only a missing view skips the call.
            view.getDataList(it.getDataCollection(), it.getTotalPage(), it.getTotalRow(),
                    it.getCurrentPage());
        }

        return Unit.INSTANCE;
    }
}
