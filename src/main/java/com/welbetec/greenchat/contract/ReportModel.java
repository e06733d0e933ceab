/*
 * Model side of reporting a profile: loading the list of reasons and submitting the report, which
 * emits a bare BaseResult.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.request.ReportProfileRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * The reason list comes as a list wrapper of ReportReasonBean.
 */
public interface ReportModel extends IModel {
    // 举报
    Observable<BaseResult> reportProfile(ReportProfileRequest reportProfile);

    // 举报原因列表
    Observable<HttpResultList<ReportReasonBean>> loadReportReasons(ReportReasonListRequest request);
}
