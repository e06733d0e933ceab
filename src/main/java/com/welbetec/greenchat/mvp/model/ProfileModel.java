/*
 * Builds the server calls behind a user profile screen: the profile itself, its album and video
 * lists, and the blacklist and follow actions. Each method flattens its request object into a
 * key–value map with RequestHelper.objectToMap. It then passes that map, with an endpoint URL from
 * ApiUrls, to the ApiService obtained from ApiServiceFactory. The service's Observable is returned
 * without subscribing or setting schedulers, so the caller decides when the call runs and on which
 * thread. The class has no fields, so its methods can be called in any order.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ProfileBean;
import com.welbetec.greenchat.bean.VideoBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.ProfileModel2;
import com.welbetec.greenchat.http.ApiService;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import com.welbetec.greenchat.request.ProfileRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.priroria.baselibs.mvp.BaseModel;

import app.base.bean.BaseResult;

import io.reactivex.Observable;

public final class ProfileModel extends BaseModel implements ProfileModel2 {
    @Override
    public Observable<HttpResult<ProfileBean>> loadProfile(ProfileRequest request) {
        // The service is fetched from the factory on every call rather than kept in a field. The
        // cast to ApiService throws ClassCastException if the factory returns any other type.
        return ((ApiService) ApiServiceFactory.Companion.getService()).getProfile(ApiUrls.INSTANCE.getProfileUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResultList<AlbumBean>> loadAlbums(AlbumListRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getAlbum(ApiUrls.INSTANCE.getAlbumUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResultList<VideoBean>> loadVideos(VideoListRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getVideos(ApiUrls.INSTANCE.getVodByUserUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<BaseResult> operateBlacklist(BlacklistOperateRequest request) {
        // Blacklist changes go through updateInfo, and follows below go through updateSetting.
        // Both return a bare BaseResult with no typed payload, so callers can only check the
        // outcome.
        return ((ApiService) ApiServiceFactory.Companion.getService()).updateInfo(ApiUrls.INSTANCE.getBlackUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<BaseResult> followOrRemove2(FollowOrRemoveRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).updateSetting(ApiUrls.INSTANCE.getFollowUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }
}
