/*
 * Model side of a profile screen: loading the profile, its videos and albums, applying a blacklist
 * operation, and following or unfollowing. Each call returns an RxJava Observable.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ProfileBean;
import com.welbetec.greenchat.bean.VideoBean;
import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import com.welbetec.greenchat.request.ProfileRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * loadAlbums takes the same AlbumListRequest and returns the same HttpResultList<AlbumBean> as
 * AlbumModel.loadAlbums. operateBlacklist takes the same BlacklistOperateRequest as
 * BlacklistModel.blacklistOperate, so these requests are built the same way on both screens.
 */
public interface ProfileModel2 extends IModel {
    // 用户信息
    Observable<HttpResult<ProfileBean>> loadProfile(ProfileRequest request);

    // 视频列表
    Observable<HttpResultList<VideoBean>> loadVideos(VideoListRequest request);

    // 相册列表
    Observable<HttpResultList<AlbumBean>> loadAlbums(AlbumListRequest alBumListRequest);

    // 黑名单操作
    Observable<BaseResult> operateBlacklist(BlacklistOperateRequest blacklistOperate);

    // 关注或取消关注
    Observable<BaseResult> followOrRemove2(FollowOrRemoveRequest request);
}
