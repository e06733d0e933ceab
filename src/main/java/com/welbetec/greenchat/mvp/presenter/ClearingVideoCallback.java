/*
 * Hands a clearing-video result to the view of a ClearingPresenter. invoke casts its argument to
 * HttpResult and calls onClearingVideo, which forwards the ClearingVideoBean to
 * ClearingVideoView.clearingVideo. A null bean or an absent view means nothing is delivered.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.ClearingVideoBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.ClearingVideoView;
import kotlin.jvm.internal.Intrinsics;

final class ClearingVideoCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final ClearingPresenter presenter;

         ClearingVideoCallback(ClearingPresenter presenter) {
                  // Arity 1 for the Kotlin Lambda base, matching the single parameter of invoke.
                  super(1);
                  this.presenter = presenter;
              }

         public final void onClearingVideo(HttpResult<ClearingVideoBean> it) {
                  // Throws when the result is null, while a result with no payload is ignored
                  // below.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  ClearingVideoBean dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          ClearingVideoView view = ClearingPresenter.getViewOf(this.presenter);
                          if(view != null) {
                                  view.clearingVideo(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onClearingVideo((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
