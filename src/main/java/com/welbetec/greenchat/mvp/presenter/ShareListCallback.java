/*
 * Delivers the ShareBean list from a list response to shareUrl on the ShareUrlView of the held
 * SharePresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ShareBean;
import com.welbetec.greenchat.contract.ShareUrlView;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShareListCallback extends Lambda<Unit> implements Function1<HttpResultList<ShareBean>, Unit> {
    final SharePresenter presenter;

    ShareListCallback(SharePresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResultList<ShareBean> it) {
        // The list is checked for null before the view is fetched. An empty list still reaches
        // shareUrl, but a null one does not.
        ArrayList<ShareBean> dc = it.getDataCollection();
        if (dc != null) {
            ShareUrlView view = SharePresenter.getViewOf(ShareListCallback.this.presenter);
            if (view != null) {
                view.shareUrl(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
