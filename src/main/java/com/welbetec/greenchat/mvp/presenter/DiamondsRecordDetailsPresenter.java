/*
 * Presenter for the diamonds record details screen with no requests of its own; it only binds the
 * placeholder contract to a DiamondsRecordDetailsModel through createModel.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.contract.PlaceholderModel;
import com.welbetec.greenchat.contract.PlaceholderPresenter;
import com.welbetec.greenchat.contract.PlaceholderView;
import com.welbetec.greenchat.mvp.model.DiamondsRecordDetailsModel;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * 钻石明细
 */
public final class DiamondsRecordDetailsPresenter extends BasePresenter<PlaceholderModel, PlaceholderView> implements PlaceholderPresenter {


    @Override
    public PlaceholderModel createModel() {
        return new DiamondsRecordDetailsModel();
    }
}
