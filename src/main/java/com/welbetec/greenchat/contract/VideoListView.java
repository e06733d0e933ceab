/*
 * View callbacks for an unwrapped video list and for the BaseResult of a deletion, passed on
 * whole.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.bean.VideoListBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface VideoListView extends IView {

    void videoList(ArrayList<VideoListBean> videoList);

    void deleteVideos(BaseResult result);
}
