/*
 * Model contract for a video list, emitted as an unpaged HttpResultList, and a deletion emitting
 * only BaseResult.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VideoListBean;
import com.welbetec.greenchat.request.DeleteVideoRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.priroria.baselibs.mvp.IModel;

import io.reactivex.Observable;

public interface VideoListModel extends IModel {

    Observable<HttpResultList<VideoListBean>> loadVideoList(VideoListRequest request);

    /**
     * Emits only a BaseResult, so success is read from its result code.
     */
    Observable<BaseResult> deleteVideo(DeleteVideoRequest request);
}
