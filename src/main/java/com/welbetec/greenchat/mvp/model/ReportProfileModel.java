/*
 * Sends a complaint about a user and loads the list of complaint reasons, passing each request as
 * a map with a URL from ApiUrls to the ApiService from ApiServiceFactory.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.ReportModel;
import com.welbetec.greenchat.http.ApiService;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.ReportProfileRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 说明：举报某人 Model 实现
 */
public final class ReportProfileModel extends BaseModel implements ReportModel {
    @Override
    public Observable<BaseResult> reportProfile(ReportProfileRequest request) {
        // Only the request's parameter object is flattened into the map. The file is passed beside
        // it as a separate argument to uploadMultipart, not as a map entry.
        return ((ApiService) ApiServiceFactory.Companion.getService()).uploadMultipart(ApiUrls.INSTANCE.getProfileComplaintUrl(),
                RequestHelper.INSTANCE.objectToMap(request.getParameter()), request.getFile());
    }

    @Override
    public Observable<HttpResultList<ReportReasonBean>> loadReportReasons(ReportReasonListRequest request) {
        return ((ApiService) ApiServiceFactory.Companion.getService()).getReportReasons(ApiUrls.INSTANCE.getComplaintConfigUrl(),
                RequestHelper.INSTANCE.objectToMap(request));
    }
}
