/*
 * Hands the home list bean from a result to the view of a HomePresenter. onHomeList reads the
 * payload and calls HomeView.getHomeList only when both the payload and the view are present.
 * Otherwise the result is ignored.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HomeListBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.HomeView;
import kotlin.jvm.internal.Intrinsics;

final class HomeListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          /**
           * The same HomePresenter class is also served by BannerCallback, and each callback
           * forwards to a different HomeView method.
           */
          final HomePresenter presenter;

         HomeListCallback(HomePresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onHomeList(HttpResult<HomeListBean> it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  HomeListBean dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          HomeView view = HomePresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.getHomeList(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  // This is a raw cast, so an argument that is not an HttpResult fails here.
                  this.onHomeList((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
