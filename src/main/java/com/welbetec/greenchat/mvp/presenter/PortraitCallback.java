/*
 * Passes a portrait payload to the view of an EditInfoPresenter. onPortrait unwraps the
 * PortraitBean and calls UserProfileView.portrait when both the bean and the view exist. Otherwise
 * the result is discarded without notice.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.PortraitBean;
import com.welbetec.greenchat.contract.UserProfileView;
import kotlin.jvm.internal.Intrinsics;

final class PortraitCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          /**
           * The view of this presenter also receives edit and avatar-upload results from
           * EditSuccessCallback and UploadAvatarCallback.
           */
          final EditInfoPresenter presenter;

         PortraitCallback(EditInfoPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onPortrait(HttpResult<PortraitBean> it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  PortraitBean dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          UserProfileView view = EditInfoPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.portrait(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  // The cast is to raw HttpResult, so the PortraitBean type is checked only when
                  // the payload is assigned.
                  this.onPortrait((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
