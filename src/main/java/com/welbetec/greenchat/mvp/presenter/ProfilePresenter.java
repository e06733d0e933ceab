/*
 * Drives the profile screen: it loads the profile, albums and videos, and sends blacklist and
 * follow changes, each through an Observable from the ProfileModel that createModel builds. Most
 * requests subscribe with a loading indicator and pass the reply to a consumer, which is given
 * this presenter and reaches the view through viewOf. Two methods differ. placeVideoOrder takes
 * its OrderModel from the caller instead of using this presenter's model. loadProfile handles its
 * reply inline and subscribes without the loading wrapper. A request is dropped silently when the
 * model or its Observable is null.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.bean.ProfileBean;
import com.welbetec.greenchat.bean.VideoBean;
import com.welbetec.greenchat.contract.ProfileModel2;
import com.welbetec.greenchat.contract.ProfilePresenter2;
import com.welbetec.greenchat.contract.ProfileView;
import com.welbetec.greenchat.mvp.model.OrderModel;
import com.welbetec.greenchat.mvp.model.ProfileModel;
import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import com.welbetec.greenchat.request.ProfileRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.welbetec.greenchat.request.VideoOrderRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;
import kotlin.Unit;

public final class ProfilePresenter extends BasePresenter<ProfileModel2, ProfileView>
        implements ProfilePresenter2 {

    // Gives the response callbacks access to the protected view.
    public static final ProfileView viewOf(ProfilePresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void placeVideoOrder(OrderModel model, VideoOrderRequest request) {
        // The caller's OrderModel is used without a null check, so it must be non-null. getModel
        // is not consulted, so an order can be placed whatever this presenter's own model is.
        Observable<HttpResult<OrderBean>> observable = model.placeOrder(request);
        if (observable != null) {
            // Mask 20 keeps the default loading flag and error handler.
            RxUtilsKt.subscribeWithListener(observable, model, getView(), false, new OrderSuccessConsumer(this), null, 20, null);
        }
    }

    @Override
    public void loadAlbums(AlbumListRequest request) {
        ProfileModel2 model = getModel();
        if (model != null) {
            Observable<HttpResultList<AlbumBean>> observable = model.loadAlbums(request);
            if (observable != null) {
                // Mask 10 keeps the default loading flag and error handler.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new AlbumListConsumer(this), null, 10, null);
            }
        }
    }

    @Override
    public void operateBlacklist(BlacklistOperateRequest request) {
        ProfileModel2 model = getModel();
        if (model != null) {
            Observable<BaseResult> observable = model.operateBlacklist(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new BlacklistOperateConsumer(this), null, 10, null);
            }
        }
    }

    @Override
    public void followOrRemove2(FollowOrRemoveRequest request) {
        ProfileModel2 model = getModel();
        if (model != null) {
            Observable<BaseResult> observable = model.followOrRemove2(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new FollowOrRemoveConsumer(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadProfile(ProfileRequest request) {
        ProfileModel2 model = getModel();
        if (model != null) {
            Observable<HttpResult<ProfileBean>> observable = model.loadProfile(request);
            if (observable != null) {
                // Plain subscribe is used here instead of subscribeWithLoading, and a lambda takes
                // the place of a consumer class.
                RxUtilsKt.subscribe(observable, getView(), false, it -> {
                    ProfileBean result = it.getDataCollection();
                    // A reply whose data is null is ignored, so the view is never handed a null
                    // profile.
                    if (result != null) {
                        ProfileView view = getView();
                        // The view is read again when the reply arrives. If getView returns null
                        // by then, the reply is discarded.
                        if (view != null) {
                            view.userProfile(result);
                        }
                    }
                    // The callback is a Kotlin function type, so the Java lambda has to return
                    // Unit.INSTANCE instead of returning nothing.
                    return Unit.INSTANCE;
                }, null, 10, null);
            }
        }
    }

    @Override
    public void loadVideos(VideoListRequest request) {
        ProfileModel2 model = getModel();
        if (model != null) {
            Observable<HttpResultList<VideoBean>> observable = model.loadVideos(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new VideoListConsumer(this), null, 10, null);
            }
        }
    }

    @Override
    public ProfileModel2 createModel() {
        return new ProfileModel();
    }
}
