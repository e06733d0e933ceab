/*
 * Reports a ranking-state change result to the view of a WebViewPresenter, whose view is an
 * OnlineStateView. The untyped invoke casts to BaseResult and calls the typed overload. That
 * overload passes the result unchanged to changeRankingState, or does nothing when no view is
 * present.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.OnlineStateView;
import kotlin.jvm.internal.Intrinsics;

final class RankingStateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final WebViewPresenter presenter;

         RankingStateCallback(WebViewPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         @Override
         public Object invoke(Object value) {
                  this.invoke((BaseResult)value);
                  return kotlin.Unit.INSTANCE;
              }

         public final void invoke(BaseResult it) {
                  // Throws if the result is null.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  OnlineStateView view = WebViewPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.changeRankingState(it);
                          return;
                      }

              }
      }
