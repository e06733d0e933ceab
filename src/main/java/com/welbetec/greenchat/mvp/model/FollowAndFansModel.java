/*
 * Reads the follow and fans lists page by page and toggles a follow. loadFollowAndFans returns a
 * paged result, while followOrRemove posts a FollowOrRemoveRequest and only reports a BaseResult.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.FollowModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.FollowAndFansRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 关注、粉丝列表和关注/取消关注
 */
public final class FollowAndFansModel extends BaseModel implements FollowModel {
    @Override
    public Observable<HttpResultPageList<FollowAndFansBean>> loadFollowAndFans(FollowAndFansRequest request) {
        // One address, the follow-list URL, serves both lists, so whatever separates follows from
        // fans must travel inside the request map.
        return ApiServiceFactory.instance.getService().getFollowAndFans(ApiUrls.INSTANCE.getFollowListUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<BaseResult> followOrRemove(FollowOrRemoveRequest request) {
        // The result is a bare BaseResult with no list data in it.
        return ApiServiceFactory.instance.getService().updateSetting(ApiUrls.INSTANCE.getFollowUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
