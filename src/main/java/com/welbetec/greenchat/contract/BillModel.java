/*
 * Model contract that returns bill data for a list request as an RxJava Observable.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.BillBean;
import com.welbetec.greenchat.request.BillListRequest;
import com.priroria.baselibs.mvp.IModel;

public interface BillModel extends IModel {
    io.reactivex.Observable<BillBean> getBills(BillListRequest request);
}
