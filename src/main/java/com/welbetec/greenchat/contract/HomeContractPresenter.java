/*
 * Mirrors HomeContractModel's two calls by name and request type. Both return void, so results
 * reach HomeView rather than the caller.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.BannerRequest;
import com.welbetec.greenchat.request.HomeProjectRequest;
import com.priroria.baselibs.mvp.IPresenter;

/**
 * Presenter for HomeView, with one request type per call.
 */
public interface HomeContractPresenter extends IPresenter<HomeView> {

    void loadBanners(BannerRequest request);

    void loadHomeProject(HomeProjectRequest request);
}
