/*
 * Kotlin function object that takes a BaseResult from a report call and hands it to the MiscView
 * of the VideoChatPresenter it was built with. The generic invoke casts its argument and delegates
 * to the typed invoke, which fetches the view through viewOf and returns Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.MiscView;
import kotlin.jvm.internal.Intrinsics;

final class VideoReportCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final VideoChatPresenter presenter;

         VideoReportCallback(VideoChatPresenter presenter) {
                  // Arity 1 matches Function1: each call takes exactly one argument.
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * Other argument types throw ClassCastException.
          */
         @Override
         public Object invoke(Object value) {
                  this.invoke((BaseResult)value);
                  return kotlin.Unit.INSTANCE;
              }

         /**
          * Forwards the whole BaseResult to reportResult whatever its status. When viewOf returns
          * null the result is discarded.
          */
         public final void invoke(BaseResult it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  // The view is looked up on every call rather than kept, so the result reaches
                  // whatever view the presenter holds when the report answers.
                  MiscView view = VideoChatPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.reportResult(it);
                          return;
                      }

              }
      }
