package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.request.ReportProfileRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.priroria.baselibs.mvp.IModel;
import d.a.k_2;

/**
 * Submitting a report returns only a BaseResult. Fetching the reason list requires a
 * ReportReasonListRequest.
 */
public interface ReportModel extends IModel {
    // 举报
    k_2<BaseResult> reportProfile(ReportProfileRequest reportProfile);

    // 举报原因列表
    k_2<HttpResultList<ReportReasonBean>> loadReportReasons(ReportReasonListRequest request);
}
