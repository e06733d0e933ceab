package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.MiscView;
import e.f.b.j_2;

final class ReportResultCallback2 extends e.f.b.k_2 implements e.f.a.l {
          final VideoChatPresenter presenter;

         ReportResultCallback2(VideoChatPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * Other argument types throw ClassCastException.
          */
         @Override
         public Object invoke(Object value) {
                  this.invoke((BaseResult)value);
                  return e.x.a;
              }

         /**
          * Forwards the whole BaseResult to reportResult whatever its status. When viewOf returns
          * null the result is discarded.
          */
         public final void invoke(BaseResult it) {
                  j_2.b(it, "it");
                  MiscView view = VideoChatPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.reportResult(it);
                          return;
                      }

              }
      }
