package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VideoListBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.http.ApiService;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.contract.VideoListModel;
import com.welbetec.greenchat.request.DeleteVideoRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0016\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u001c\u0010\t\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000b0\n0\u00052\u0006\u0010\u0007\u001a\u00020\fH\u0016\u00a8\u0006\r"}, d2 = {"Lcom/welbetec/greenchat/mvp/model/VideoListSettingModel;", "Lcom/priroria/baselibs/mvp/BaseModel;", "Lcom/welbetec/greenchat/mvp/contract/VideoListSettingContract$Model;", "()V", "deleteVideos", "Lio/reactivex/Observable;", "Lcom/priroria/baselibs/bean/BaseBean;", "request", "Lcom/welbetec/greenchat/request/DeleteVideoRequest;", "getVideoList", "Lcom/welbetec/greenchat/bean/HttpResultList;", "Lcom/welbetec/greenchat/bean/VideoListBean;", "Lcom/welbetec/greenchat/request/VideoListRequest;", "app_release"}, k = 1, mv = {1, 1, 13})
public final class VideoListSettingModel extends BaseModel implements VideoListModel {
    
    @Override
    public Observable<BaseResult> deleteVideo(DeleteVideoRequest request) {
        return ((ApiService) ApiServiceFactory.INSTANCE.getService()).deleteVideos(ApiUrls.INSTANCE.getDeleteVideosUrl(), RequestHelper.INSTANCE.toRequestBody(request));
    }
    
    @Override
    public Observable<HttpResultList<VideoListBean>> loadVideoList(VideoListRequest request) {
        return ((ApiService) ApiServiceFactory.INSTANCE.getService()).getVideoList(ApiUrls.INSTANCE.getVideoListUrl(), RequestHelper.INSTANCE.toRequestBody(request));
    }
    
    public VideoListSettingModel() {
        super();
    }
}
