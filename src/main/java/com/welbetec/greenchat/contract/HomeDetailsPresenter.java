/*
 * Presenter contract bound to HomeDetailsView, taking the same request type as HomeDetailsModel.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.HomeProjectDetailsRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface HomeDetailsPresenter extends IPresenter<HomeDetailsView> {

    void loadHomeDetails(HomeProjectDetailsRequest request);
}
