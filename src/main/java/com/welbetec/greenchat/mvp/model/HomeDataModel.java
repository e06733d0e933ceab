/*
 * Loads the paged user list under one home-page category. The HomeProjectDetailsRequest becomes a
 * parameter map for the home-data address, and the paged HomeDataBean result comes back as an
 * Observable for the presenter to subscribe to.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.HomeDetailsModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.HomeProjectDetailsRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 首页分类下的用户列表
 */
public final class HomeDataModel extends BaseModel implements HomeDetailsModel {
    @Override
    public Observable<HttpResultPageList<HomeDataBean>> loadHomeDetails(HomeProjectDetailsRequest request) {
        return ApiServiceFactory.instance.getService().getHomeData(ApiUrls.INSTANCE.getHomeDataUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
