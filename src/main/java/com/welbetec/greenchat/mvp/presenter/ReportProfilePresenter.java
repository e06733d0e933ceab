package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.contract.ReportModel;
import com.welbetec.greenchat.contract.ReportPresenter;
import com.welbetec.greenchat.contract.ReportView;
import com.welbetec.greenchat.mvp.model.ReportProfileModel;
import com.welbetec.greenchat.request.ReportProfileRequest;
import com.welbetec.greenchat.request.ReportReasonListRequest;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * Drives profile reporting: it loads report reasons and submits a report through a ReportModel,
 * and routes each reply to the ReportView through callback objects. Each request method gets the
 * model, asks it for an Observable and subscribes with RxUtilsKt.subscribeWithLoading, passing the
 * current view and a callback that holds this presenter. When the model or the Observable is null,
 * the call does nothing. createModel supplies a ReportProfileModel, and the static getView lets
 * the callbacks reach the view.
 */
public final class ReportProfilePresenter extends BasePresenter<ReportModel, ReportView> implements ReportPresenter {

    /**
     * 供回调类访问 View
     */
    public static final ReportView getView(ReportProfilePresenter presenter) {
        // The handlers in this package test the returned view for null before they use it.
        return presenter.getMView();
    }

    /**
     * 上报
     */
    @Override
    public void reportProfile(ReportProfileRequest request) {
        ReportModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<BaseResult> result = model.reportProfile(request);
            if (result != null) {
                // A new callback is built for each call, so every subscription reports back on its
                // own.
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new ReportResultCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadReportReasons(ReportReasonListRequest request) {
        ReportModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<HttpResultList<ReportReasonBean>> result = model.loadReportReasons(request);
            if (result != null) {
                // The reasons reply goes to ReportReasonCallback, which is kept apart from the
                // report result callback.
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new ReportReasonCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public ReportModel createModel() {
        return new ReportProfileModel();
    }

}
