/*
 * Presenter contract for the profile screen, bound to ProfileView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.mvp.model.OrderModel;
import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import com.welbetec.greenchat.request.ProfileRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.welbetec.greenchat.request.VideoOrderRequest;
import com.priroria.baselibs.mvp.IPresenter;

/**
 * Besides the five ProfileModel2 operations, it adds placeVideoOrder, which takes the OrderModel
 * as a parameter as GiftPresenter does; ProfileView.orderSuccess is its matching callback. The
 * presenter's followOrRemove2 pairs with the view's followOrRemove.
 */
public interface ProfilePresenter2 extends IPresenter<ProfileView> {
    // 用户信息
    void loadProfile(ProfileRequest request);

    // 视频列表
    void loadVideos(VideoListRequest request);

    // 相册列表
    void loadAlbums(AlbumListRequest alBumListRequest);

    // 黑名单操作
    void operateBlacklist(BlacklistOperateRequest request);

    // 关注或取消关注
    void followOrRemove2(FollowOrRemoveRequest request);

    // 发起视频通话
    void placeVideoOrder(final OrderModel model, VideoOrderRequest videoOrderRequest);
}
