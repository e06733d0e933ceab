/*
 * Receives the one-tap login result for LoginHomePresenter. When the Kotlin Function1 invoke is
 * called, it casts the value to HttpResult and hands it to onLoginSuccess, which delivers the
 * LoginBean to the presenter's current view.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.contract.LoginView;
import kotlin.jvm.internal.Intrinsics;

final class ShortcutLoginCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          /**
           * Only the presenter is stored, and its view is fetched through
           * LoginHomePresenter.viewOf at delivery time, not at construction.
           */
          final LoginHomePresenter presenter;

         ShortcutLoginCallback(LoginHomePresenter presenter) {
                  // super(1) declares a one-argument lambda, which matches the single value invoke
                  // receives.
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * Both login callbacks end in the same loginSuccess call, so the view cannot tell which
          * one delivered the bean. Null data or a null view skips the call.
          */
         public final void onLoginSuccess(HttpResult<LoginBean> it) {
                  // Kotlin's null check throws on a null result, so a null value never reaches
                  // getDataCollection.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  LoginBean dataCollection = it.getDataCollection();
                  // A reply whose data collection is absent ends the method with no call to the
                  // view.
                  if(dataCollection != null) {
                          LoginView view = LoginHomePresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.loginSuccess(dataCollection);
                                  return;
                              }
                      }

              }

         /**
          * Any argument that is not an HttpResult throws ClassCastException.
          */
         @Override
         public Object invoke(Object value) {
                  this.onLoginSuccess((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
