package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.welbetec.greenchat.contract.MiscView;
import e.f.b.j_2;

import java.util.ArrayList;

final class ReportReasonListCallback extends e.f.b.k_2 implements e.f.a.l {
          final VideoChatPresenter presenter;

         ReportReasonListCallback(VideoChatPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * An empty reason list still reaches reasonList. A null list or a null view ends the call
          * silently.
          */
         public final void onReportReasonList(HttpResultList<ReportReasonBean> it) {
                  j_2.b(it, "it");
                  ArrayList<ReportReasonBean> dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          MiscView view = VideoChatPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.reasonList(dataCollection);
                                  return;
                              }
                      }

              }

         /**
          * Casts to raw HttpResultList. Element types are checked only when the view reads the
          * items as ReportReasonBean.
          */
         @Override
         public Object invoke(Object value) {
                  this.onReportReasonList((HttpResultList)value);
                  return e.x.a;
              }
      }
