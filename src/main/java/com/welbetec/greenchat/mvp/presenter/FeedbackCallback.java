/*
 * Forwards a feedback submission result to the view of a FeedbackPresenter. The untyped invoke
 * casts to BaseResult and calls the typed overload, which passes the result unchanged to
 * FeedbackView.feedback. Nothing is delivered when the presenter has no view.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.FeedbackView;
import kotlin.jvm.internal.Intrinsics;

final class FeedbackCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final FeedbackPresenter presenter;

         FeedbackCallback(FeedbackPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         @Override
         public Object invoke(Object value) {
                  this.invoke((BaseResult)value);
                  return kotlin.Unit.INSTANCE;
              }

         public final void invoke(BaseResult it) {
                  // Throws if the result is null, so the view never receives null.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  FeedbackView view = FeedbackPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.feedback(it);
                          return;
                      }

              }
      }
