/*
 * Presenter contract bound to VideoListView, taking the same request types as VideoListModel.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.DeleteVideoRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface VideoListPresenter extends IPresenter<VideoListView> {

    void loadVideoList(VideoListRequest request);

    void deleteVideo(DeleteVideoRequest request);
}
