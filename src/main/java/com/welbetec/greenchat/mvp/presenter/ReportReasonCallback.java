/*
 * Delivers the ReportReasonBean list from a list response to reasonList on the ReportView of the
 * held ReportProfilePresenter. It acts as a one-argument Kotlin function returning Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.contract.ReportView;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReportReasonCallback extends Lambda<Unit> implements
        Function1<HttpResultList<ReportReasonBean>, Unit> {
    final ReportProfilePresenter presenter;

    ReportReasonCallback(ReportProfilePresenter receiver) {
        // Arity 1 tells the Kotlin Lambda base how many arguments invoke takes.
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResultList<ReportReasonBean> it) {
        // A null list stops the call before the view lookup. An empty list still reaches
        // reasonList.
        ArrayList<ReportReasonBean> dc = it.getDataCollection();
        if (dc != null) {
            ReportView view = ReportProfilePresenter.getViewOf(
                    ReportReasonCallback.this.presenter);
            if (view != null) {
                view.reasonList(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
