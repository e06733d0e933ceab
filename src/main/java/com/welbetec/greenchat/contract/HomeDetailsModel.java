/*
 * Model contract turning a HomeProjectDetailsRequest into an Observable of a paged HomeDataBean
 * response wrapper.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.request.HomeProjectDetailsRequest;
import com.priroria.baselibs.mvp.IModel;

import io.reactivex.Observable;

public interface HomeDetailsModel extends IModel {

    Observable<HttpResultPageList<HomeDataBean>> loadHomeDetails(HomeProjectDetailsRequest request);
}
