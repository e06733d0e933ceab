package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.FollowView;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import e.f.b.j_2;

final class FollowOrRemoveCallback extends e.f.b.k_2 implements e.f.a.l {
          final FollowAndFansPresenter presenter;
    /**
     * Captured when the callback is built. Its index is reported with the reply instead of being
     * read from the response.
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
                  return e.x.a;
              }

         /**
          * Passes the whole BaseResult with no status check. A null view drops it.
          */
         public final void invoke(BaseResult it) {
                  j_2.b(it, "it");
                  FollowView view = FollowAndFansPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.followOrRemove(it, request.getIndex());
                          return;
                      }

              }
      }
