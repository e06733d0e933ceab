/*
 * Backs the personal page. loadUserInfo returns the profile as an HttpResult<UserInfoBean>, and
 * bindInvitation posts an invitation request and returns only a BaseResult. Both map their request
 * objects to parameters and leave subscribing to the presenter.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.UserInfoBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.UserInfoModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.InvitationRequest;
import com.welbetec.greenchat.request.UserInfoRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 我的页面资料和邀请码
 */
public final class PersonalModel extends BaseModel implements UserInfoModel {
    @Override
    public Observable<HttpResult<UserInfoBean>> loadUserInfo(UserInfoRequest request) {
        // The address is fixed, so which user is loaded depends only on the fields of
        // UserInfoRequest.
        return ApiServiceFactory.instance.getService().getUserInfo(ApiUrls.INSTANCE.getUserInfoUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<BaseResult> bindInvitation(InvitationRequest request) {
        return ApiServiceFactory.instance.getService().updateRelation(ApiUrls.INSTANCE.getInvitationUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
