/*
 * Passes one page of billing records to the view of a DiamondsRecordPresenter. onBillList goes
 * from the BillBean to its DataCollection and then to the billing list. Only when both are present
 * does it call BillView.getDataList with the list and the paging numbers. Any null step or a
 * missing view drops the result.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.BillBean;
import com.welbetec.greenchat.bean.BillListBean;
import com.welbetec.greenchat.bean.DataCollection;
import com.welbetec.greenchat.contract.BillView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

final class BillListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final DiamondsRecordPresenter presenter;

         BillListCallback(DiamondsRecordPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onBillList(BillBean it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  DataCollection dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          ArrayList<BillListBean> list = dataCollection.getBillingList();
                          if(list != null) {
                                  BillView view = DiamondsRecordPresenter.viewOf(this.presenter);
                                  if(view != null) {
                                          // Paging values come from the outer BillBean, not from
                                          // the nested DataCollection. The argument order is total
                                          // pages, total rows, then current page.
                                          view.getDataList(list, it.getTotalPage(), it.getTotalRow(), it.getCurrentPage());
                                          return;
                                      }
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onBillList((BillBean)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
