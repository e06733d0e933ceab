/*
 * Forwards an HttpResult of WeChatSignBean to the view of a VideoChatPresenter. Unlike
 * PolicyCallback, onWeChatSign passes the whole result to MiscView.weChatSign without unwrapping
 * or checking its payload. A result with a null payload therefore still reaches the view.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.welbetec.greenchat.contract.MiscView;
import kotlin.jvm.internal.Intrinsics;

final class WeChatSignCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final VideoChatPresenter presenter;

         WeChatSignCallback(VideoChatPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onWeChatSign(HttpResult<WeChatSignBean> it) {
                  // Throws if the result is null, so only a missing view blocks delivery.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  MiscView view = VideoChatPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.weChatSign(it);
                          return;
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onWeChatSign((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
