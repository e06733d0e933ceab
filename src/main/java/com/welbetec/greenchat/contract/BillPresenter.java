/*
 * Presenter contract that loads bills for a BillListRequest into a BillView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.BillListRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface BillPresenter extends IPresenter<BillView> {

    void loadBills(BillListRequest request);
}
