/*
 * Presenter contract for reporting that exposes ReportModel's two calls with void returns; results
 * go to ReportView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.ReportProfileRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface ReportPresenter extends IPresenter<ReportView> {
    // 举报
    void reportProfile(ReportProfileRequest reportProfile);

    // 举报原因列表
    void loadReportReasons(ReportReasonListRequest request);
}
