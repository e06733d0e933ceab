/*
 * Passes the string payload of an avatar upload result to the view of an EditInfoPresenter through
 * UserProfileView.uploadSuccess. invoke casts to HttpResult, and onUploadAvatar filters out a null
 * payload and a missing view.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.UserProfileView;
import kotlin.jvm.internal.Intrinsics;

final class UploadAvatarCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final EditInfoPresenter presenter;

         UploadAvatarCallback(EditInfoPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onUploadAvatar(HttpResult<String> it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  String dataCollection = it.getDataCollection();
                  // The string is forwarded as is, with no format check made here.
                  if(dataCollection != null) {
                          UserProfileView view = EditInfoPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.uploadSuccess(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  // A payload that is not a String fails with ClassCastException at the assignment
                  // in onUploadAvatar, since the raw cast does not check the element type.
                  this.onUploadAvatar((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
