package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.FeedbackView;
import e.f.b.j_2;

final class FeedbackCallback extends e.f.b.k_2 implements e.f.a.l {
          final FeedbackPresenter presenter;

         FeedbackCallback(FeedbackPresenter presenter) {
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
          * Hands the BaseResult to feedback without checking its status. Nothing happens when
          * viewOf returns null.
          */
         public final void invoke(BaseResult it) {
                  j_2.b(it, "it");
                  FeedbackView view = FeedbackPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.feedback(it);
                          return;
                      }

              }
      }
