/*
 * Applies a function-configuration result fetched for a WelcomePresenter. onFunctionConfig stores
 * the video flag in the shared VideoConfig companion, then passes the bean to
 * FunctionView.getBaseModelConfig. A null bean changes nothing, but a missing view still leaves
 * the flag set.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.config2.VideoConfig;
import com.welbetec.greenchat.bean.FunctionBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.FunctionView;
import kotlin.jvm.internal.Intrinsics;

final class BaseModelConfigCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final WelcomePresenter presenter;

         BaseModelConfigCallback(WelcomePresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onFunctionConfig(HttpResult<FunctionBean> it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  FunctionBean dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          // This runs before the view lookup, so the global flag updates even when
                          // no view is present to receive the config.
                          VideoConfig.Companion.setIsVideo(dataCollection.isVideo());
                          FunctionView view = WelcomePresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.getBaseModelConfig(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  // invoke casts the untyped argument to HttpResult and delegates here.
                  this.onFunctionConfig((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
