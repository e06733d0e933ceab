package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.contract.EmptyModel;
import com.welbetec.greenchat.contract.EmptyPresenter;
import com.welbetec.greenchat.contract.EmptyView;
import com.welbetec.greenchat.mvp.model.VideoAuthRecordModel;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * Has no operations of its own on the empty contract; its only job is to return a
 * VideoAuthRecordModel from createModel.
 */
public final class VideoAuthRecordPresenter extends BasePresenter<EmptyModel, EmptyView> implements EmptyPresenter {

    @Override
    public EmptyModel createModel() {
        return new VideoAuthRecordModel();
    }

}
