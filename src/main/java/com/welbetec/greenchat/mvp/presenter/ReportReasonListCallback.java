/*
 * Delivers the list of report reasons to the view of a VideoChatPresenter. invoke casts to
 * HttpResultList, and onReportReasonList passes its data collection to MiscView.reasonList. When
 * the list is null or no view exists, the view is never called at all.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.contract.MiscView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

final class ReportReasonListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final VideoChatPresenter presenter;

         ReportReasonListCallback(VideoChatPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onReportReasonList(HttpResultList<ReportReasonBean> it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  // An empty list still reaches the view; only null is filtered.
                  ArrayList<ReportReasonBean> dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          MiscView view = VideoChatPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.reasonList(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onReportReasonList((HttpResultList)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
