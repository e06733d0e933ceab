/*
 * Handles the result of a code login for LoginHomePresenter. invoke is the Kotlin Function1 entry
 * point: it casts its argument and forwards it to onLoginSuccess, which passes the LoginBean to
 * the view. The body matches ShortcutLoginCallback line for line.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.contract.LoginView;
import kotlin.jvm.internal.Intrinsics;

final class CodeLoginCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          /**
           * The presenter is kept rather than its view, so the view is looked up when the result
           * arrives, and a view that is gone by then is skipped.
           */
          final LoginHomePresenter presenter;

         CodeLoginCallback(LoginHomePresenter presenter) {
                  // Arity 1 matches Function1: the callback takes exactly one argument.
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * Takes the same path as ShortcutLoginCallback: a non-null LoginBean goes to
          * loginSuccess, and a null data collection or a null view drops the response without
          * notice.
          */
         public final void onLoginSuccess(HttpResult<LoginBean> it) {
                  // A null result throws here, before any data is read.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  LoginBean dataCollection = it.getDataCollection();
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
