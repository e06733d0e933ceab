/*
 * Relays the integer payload of a profile-edit result to the view of an EditInfoPresenter.
 * onEditSuccess unboxes the Integer and passes it to UserProfileView.editSuccess. A null payload
 * or a missing view leaves the view untouched.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.UserProfileView;
import kotlin.jvm.internal.Intrinsics;

final class EditSuccessCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final EditInfoPresenter presenter;

         EditSuccessCallback(EditInfoPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onEditSuccess(HttpResult<Integer> it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  Integer dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          // Unboxing happens only after the null check, which keeps a missing
                          // payload from throwing NullPointerException.
                          int intValue = dataCollection.intValue();
                          UserProfileView view = EditInfoPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.editSuccess(intValue);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  // The cast is to raw HttpResult. A payload of another type fails with
                  // ClassCastException only at the assignment to dataCollection.
                  this.onEditSuccess((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
