/*
 * Loads share data through a ShareUrlModel and sends the list reply to the ShareUrlView by way of
 * a ShareListCallback. load builds its own request, gets the model and subscribes to the returned
 * Observable with RxUtilsKt.subscribeWithLoading. A null model or Observable ends the call.
 * createModel returns a ShareModel.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ShareBean;
import com.welbetec.greenchat.contract.ShareUrlModel;
import com.welbetec.greenchat.contract.ShareUrlPresenter;
import com.welbetec.greenchat.contract.ShareUrlView;
import com.welbetec.greenchat.request.ShareRequest;
import com.priroria.baselibs.mvp.BasePresenter;

public final class SharePresenter extends BasePresenter<ShareUrlModel, ShareUrlView> implements ShareUrlPresenter {

    /**
     * 供回调类访问 View
     */
    public static final ShareUrlView getView(SharePresenter presenter) {
        return presenter.getMView();
    }

    @Override
    public void load() {
        // The request is created fresh for each load, and no fields are set on it here, so callers
        // cannot shape it.
        ShareRequest request = new ShareRequest();
        ShareUrlModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<HttpResultList<ShareBean>> result = model.share(request);
            if (result != null) {
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new ShareListCallback(this), null, 10, null);
            }
        }
    }


    @Override
    public ShareUrlModel createModel() {
        return new com.welbetec.greenchat.mvp.model.ShareModel();
    }

}
