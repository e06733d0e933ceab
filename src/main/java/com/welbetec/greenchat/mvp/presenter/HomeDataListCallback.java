/*
 * Passes a page of home data entries to the view of a HomeDataPresenter. invoke casts to
 * HttpResultPageList and calls onHomeDataList, which sends the list with its paging numbers to
 * HomeDetailsView.getDataList. A null list or a missing view drops the page entirely, including
 * its paging values.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.contract.HomeDetailsView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

final class HomeDataListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final HomeDataPresenter presenter;

         HomeDataListCallback(HomeDataPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onHomeDataList(HttpResultPageList<HomeDataBean> it) {
                  // Throws on a null result.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  ArrayList<HomeDataBean> dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          HomeDetailsView view = HomeDataPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  // Order is list, total pages, total rows, then current page, all
                                  // read from the same result object.
                                  view.getDataList(dataCollection, it.getTotalPage(), it.getTotalRow(), it.getCurrentPage());
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onHomeDataList((HttpResultPageList)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
