/*
 * Delivers a banner list result to the view of a HomePresenter. invoke casts the argument and
 * calls onBanner, which passes the data collection to HomeView.getBanner. The result is dropped
 * when the collection is null or the presenter has no view.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.BannerBean;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.contract.HomeView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

final class BannerCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final HomePresenter presenter;

         BannerCallback(HomePresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onBanner(HttpResultList<BannerBean> it) {
                  // Throws if the result is null, so only the collection may be absent.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  ArrayList<BannerBean> dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          HomeView view = HomePresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.getBanner(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onBanner((HttpResultList)value);
                  // Function1 must return an object, so Unit stands for no value.
                  return kotlin.Unit.INSTANCE;
              }
      }
