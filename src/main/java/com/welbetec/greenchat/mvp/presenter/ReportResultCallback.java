/*
 * Passes a BaseResult unchanged to reportResult on the ReportView of the held
 * ReportProfilePresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.ReportView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReportResultCallback extends Lambda<Unit> implements Function1<BaseResult, Unit> {
    final ReportProfilePresenter presenter;

    ReportResultCallback(ReportProfilePresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(BaseResult it) {
        ReportView view = ReportProfilePresenter.getViewOf(ReportResultCallback.this.presenter);
        // A null view leaves the result unhandled, and no error is raised.
        if (view != null) {
            view.reportResult(it);
        }

        return Unit.INSTANCE;
    }
}
