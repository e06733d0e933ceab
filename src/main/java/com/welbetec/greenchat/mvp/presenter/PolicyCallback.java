/*
 * Delivers a policy bean to the view of a VideoChatPresenter. invoke casts to HttpResult, and
 * onPolicy unwraps the payload for MiscView.policy. A result whose payload is null, or a presenter
 * without a view, produces no call.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.PolicyBean;
import com.welbetec.greenchat.contract.MiscView;
import kotlin.jvm.internal.Intrinsics;

final class PolicyCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          /**
           * VideoChatPresenter is also the target of OrderHeartCallback, ReportReasonListCallback
           * and WeChatSignCallback, all of which report through MiscView.
           */
          final VideoChatPresenter presenter;

         PolicyCallback(VideoChatPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onPolicy(HttpResult<PolicyBean> it) {
                  // Throws on a null result before the payload is read.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  PolicyBean dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          MiscView view = VideoChatPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.policy(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onPolicy((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
