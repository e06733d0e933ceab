/*
 * Forwards a VideoHeartBean response to the view of a VideoChatPresenter. The untyped invoke casts
 * its argument and calls onOrderHeart, which passes the bean as received to
 * MiscView.orderHeartHttp. No payload field is examined. A null argument throws, and a missing
 * view drops the call.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.VideoHeartBean;
import com.welbetec.greenchat.contract.MiscView;
import kotlin.jvm.internal.Intrinsics;

final class OrderHeartCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final VideoChatPresenter presenter;

         OrderHeartCallback(VideoChatPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onOrderHeart(VideoHeartBean it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  MiscView view = VideoChatPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.orderHeartHttp(it);
                          return;
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onOrderHeart((VideoHeartBean)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
