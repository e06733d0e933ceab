package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HomeListBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.HomeView;
import e.f.b.j_2;

final class HomeListCallback extends e.f.b.k_2 implements e.f.a.l {
          final HomePresenter presenter;

         HomeListCallback(HomePresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * getHomeList is called only with a non-null HomeListBean and only while viewOf returns a
          * view. Otherwise the response vanishes with no callback.
          */
         public final void onHomeList(HttpResult<HomeListBean> it) {
                  j_2.b(it, "it");
                  HomeListBean dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          HomeView view = HomePresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.getHomeList(dataCollection);
                                  return;
                              }
                      }

              }

         /**
          * A payload that is not a HomeListBean throws ClassCastException at the dataCollection
          * assignment.
          */
         @Override
         public Object invoke(Object value) {
                  this.onHomeList((HttpResult)value);
                  return e.x.a;
              }
      }
