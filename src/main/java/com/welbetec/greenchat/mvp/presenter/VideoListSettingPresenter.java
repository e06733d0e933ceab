package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VideoListBean;
import com.welbetec.greenchat.contract.VideoListModel;
import com.welbetec.greenchat.contract.VideoListPresenter;
import com.welbetec.greenchat.contract.VideoListView;
import com.welbetec.greenchat.mvp.model.VideoListSettingModel;
import com.welbetec.greenchat.request.DeleteVideoRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import app.base.bean.BaseResult;

/**
 * Lists and deletes a user's videos through a VideoListModel and routes each reply to the
 * VideoListView through callback objects. Both methods get the model, ask it for an Observable and
 * subscribe with RxUtilsKt.subscribeWithLoading, passing the current view and a callback that
 * holds this presenter. If the model or the Observable is null, the call does nothing. The list
 * and delete replies go to different callbacks, so a deletion does not reload the list in this
 * class. createModel returns a VideoListSettingModel.
 */
public final class VideoListSettingPresenter extends BasePresenter<VideoListModel, VideoListView> implements VideoListPresenter {

    /**
     * 供回调类访问 View
     */
    public static final VideoListView getView(VideoListSettingPresenter presenter) {
        return presenter.getMView();
    }

    /**
     * 获取视频列表
     */
    @Override
    public void loadVideoList(VideoListRequest request) {
        VideoListModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<HttpResultList<VideoListBean>> result = model.loadVideoList(request);
            if (result != null) {
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new VideoListCallback(this), null, 10, null);
            }
        }
    }

    /**
     * 删除视频
     */
    @Override
    public void deleteVideo(DeleteVideoRequest request) {
        VideoListModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<BaseResult> result = model.deleteVideo(request);
            if (result != null) {
                // The delete reply is a plain BaseResult with no list data, and it goes to
                // DeleteVideosCallback.
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new DeleteVideosCallback(this), null, 10, null);
            }
        }
    }


    @Override
    public VideoListModel createModel() {
        // A new model is built on each call to createModel.
        return new VideoListSettingModel();
    }

}
