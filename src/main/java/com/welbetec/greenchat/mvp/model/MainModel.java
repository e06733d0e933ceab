/*
 * Handles two calls for the main screen. checkVersion returns version details in a
 * CheckVersionBean, and reportLbs sends location fields and gets back only a BaseResult.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.CheckVersionBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.MainContractModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.CheckVersionRequest;
import com.welbetec.greenchat.request.LbsRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 版本检查和位置上报
 */
public final class MainModel extends BaseModel implements MainContractModel {
    @Override
    public Observable<HttpResult<CheckVersionBean>> checkVersion(CheckVersionRequest request) {
        // The fields of the version request become the parameter map; deciding on an update from
        // the CheckVersionBean is left to the caller.
        return ApiServiceFactory.instance.getService().getVersionInfo(ApiUrls.INSTANCE.getCheckVersionUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<BaseResult> reportLbs(LbsRequest request) {
        // The Observable only signals success or failure through a BaseResult; no data is
        // returned.
        return ApiServiceFactory.instance.getService().submitForm(ApiUrls.INSTANCE.getLbsUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
