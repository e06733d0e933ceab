/*
 * Supplies the two requests behind the home page: loadBanners returns a list of banners and
 * loadHomeProject a single HomeListBean. The calls are independent and each maps its own request
 * to parameters, so a caller may run them in either order or together.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.BannerBean;
import com.welbetec.greenchat.bean.HomeListBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.HomeContractModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.BannerRequest;
import com.welbetec.greenchat.request.HomeProjectRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 首页轮播图和分类
 */
public final class HomeModel extends BaseModel implements HomeContractModel {
    @Override
    public Observable<HttpResultList<BannerBean>> loadBanners(BannerRequest request) {
        // Banners come back as an HttpResultList rather than the paged HttpResultPageList used for
        // the category user list.
        return ApiServiceFactory.instance.getService().getBanners(ApiUrls.INSTANCE.getBannerUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<HomeListBean>> loadHomeProject(HomeProjectRequest request) {
        return ApiServiceFactory.instance.getService().getHomeList(ApiUrls.INSTANCE.getHomeProjectUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
