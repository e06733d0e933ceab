/*
 * Reports a follow or unfollow outcome to the view of a FollowAndFansPresenter, together with the
 * index carried by the request. Each instance holds its own request, so the reported index is the
 * one from the request given to the constructor.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.FollowView;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import kotlin.jvm.internal.Intrinsics;

final class FollowOrRemoveCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final FollowAndFansPresenter presenter;
    /**
     * Captured at construction and read only after the result arrives. Its index is passed along
     * unchanged.
     */
    final FollowOrRemoveRequest request;

         FollowOrRemoveCallback(FollowAndFansPresenter presenter, FollowOrRemoveRequest request) {
                  super(1);
                  this.presenter = presenter;
                  this.request = request;
              }

         @Override
         public Object invoke(Object value) {
                  this.invoke((BaseResult)value);
                  return kotlin.Unit.INSTANCE;
              }

         public final void invoke(BaseResult it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  FollowView view = FollowAndFansPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.followOrRemove(it, request.getIndex());
                          return;
                      }

              }
      }
