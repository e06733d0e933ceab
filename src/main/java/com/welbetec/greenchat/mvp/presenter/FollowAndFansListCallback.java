/*
 * Delivers a page of follow or fan entries to the view of a FollowAndFansPresenter.
 * onFollowAndFansList does not filter on the payload. It passes the result code, the data
 * collection and the paging numbers straight to FollowView.followAndFansList, so a null list
 * reaches the view as null.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.contract.FollowView;
import kotlin.jvm.internal.Intrinsics;

final class FollowAndFansListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final FollowAndFansPresenter presenter;

         FollowAndFansListCallback(FollowAndFansPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onFollowAndFansList(HttpResultPageList<FollowAndFansBean> it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  FollowView view = FollowAndFansPresenter.viewOf(this.presenter);
                  if(view != null) {
                          // Argument order is code, list, total pages, total rows, then current
                          // page.
                          view.followAndFansList(it.getResultCode(), it.getDataCollection(), it.getTotalPage(), it.getTotalRow(), it.getCurrentPage());
                          return;
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onFollowAndFansList((HttpResultPageList)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
