/*
 * Declares the home screen's two reads as independent Observables. Neither takes the other's
 * result, so they can be issued in either order. Names and request types match
 * HomeContractPresenter one for one.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.BannerBean;
import com.welbetec.greenchat.bean.HomeListBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.request.BannerRequest;
import com.welbetec.greenchat.request.HomeProjectRequest;
import com.priroria.baselibs.mvp.IModel;

import io.reactivex.Observable;

/**
 * Banners come as a list wrapper; the home project comes as a single HomeListBean.
 */
public interface HomeContractModel extends IModel {

    Observable<HttpResultList<BannerBean>> loadBanners(BannerRequest request);

    Observable<HttpResult<HomeListBean>> loadHomeProject(HomeProjectRequest request);
}
