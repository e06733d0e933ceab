package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.mvp.contract.BillDetailsModel;
import com.welbetec.greenchat.mvp.contract.BillDetailsPresenter;
import com.welbetec.greenchat.mvp.contract.BillDetailsView;
import com.welbetec.greenchat.mvp.model.DiamondsRecordDetailsModel;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * 钻石明细
 */
public final class DiamondsRecordDetailsPresenter extends BasePresenter<BillDetailsModel, BillDetailsView> implements BillDetailsPresenter {


    /**
     * Supplies DiamondsRecordDetailsModel; this presenter declares no request methods of its own.
     */
    @Override
    public BillDetailsModel createModel() {
        return new DiamondsRecordDetailsModel();
    }
}
