/*
 * Implements ClearingVideoModel with one call. The ClearingVideoRequst is flattened by objectToMap
 * and sent to clearingUrl, and the reply carries a ClearingVideoBean inside HttpResult.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.ClearingVideoBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.ClearingVideoModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.ClearingVideoRequst;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 视频通话结算
 */
public final class ClearingModel extends BaseModel implements ClearingVideoModel {
    @Override
    public Observable<HttpResult<ClearingVideoBean>> clearingVideo(ClearingVideoRequst request) {
        return ApiServiceFactory.instance.getService().getClearingVideo(ApiUrls.INSTANCE.getClearingUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
