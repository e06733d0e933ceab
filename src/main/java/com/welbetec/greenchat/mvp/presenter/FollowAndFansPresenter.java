/*
 * Serves the follow and fans lists. loadFollowAndFans fetches a paged list from a
 * FollowAndFansModel, and followOrRemove sends a follow-or-remove action. Each is subscribed
 * through RxUtilsKt.subscribeWithLoading with a callback given this presenter. Both reread
 * getModelOf on each call and do nothing when the model or the returned Observable is null.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.contract.FollowModel;
import com.welbetec.greenchat.contract.FollowPresenter;
import com.welbetec.greenchat.contract.FollowView;
import com.welbetec.greenchat.mvp.model.FollowAndFansModel;
import com.welbetec.greenchat.request.FollowAndFansRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

public final class FollowAndFansPresenter extends BasePresenter<FollowModel, FollowView>
    implements FollowPresenter{

    /**
     * Static accessor that lets callback objects holding this presenter reach its view.
     */
    public static final FollowView viewOf(FollowAndFansPresenter presenter) {
        return presenter.getViewOf();
    }

    @Override
    public void loadFollowAndFans(FollowAndFansRequest requst) {
        FollowModel model = getModelOf();
        if (model != null) {
            Observable<HttpResultPageList<FollowAndFansBean>> followAndFansBeans = model.loadFollowAndFans(requst);
            if (followAndFansBeans != null) {
                boolean showLoading = false;
                // the trailing null, 10, null select the helper's default arguments
                RxUtilsKt.subscribeWithLoading(followAndFansBeans, getViewOf(), showLoading, new FollowAndFansListCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void followOrRemove(FollowOrRemoveRequest request) {
        FollowModel model = getModelOf();
        if (model != null) {
            Observable<BaseResult> followBean = model.followOrRemove(request);
            if (followBean != null) {
                boolean showLoading = false;
                // Unlike the list callback, FollowOrRemoveCallback is also given the request, so
                // the original follow-or-remove input is kept alongside the presenter for the
                // callback's use.
                RxUtilsKt.subscribeWithLoading(followBean, getViewOf(), showLoading, new FollowOrRemoveCallback(this, request), null, 10, null);
            }
        }
    }

    @Override
    public FollowModel createModel() {
        return new FollowAndFansModel();
    }
}
