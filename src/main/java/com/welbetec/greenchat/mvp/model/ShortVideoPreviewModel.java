/*
 * Supports short-video publishing with two calls. getVideoSign fetches a signature string with no
 * parameters, and uploadShortVideo posts the publish record. Both return an HttpResult<String>,
 * but through different service methods.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.ShortVideoUploadModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.UploadShortVideoRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 短视频：上传签名和发布登记
 */
public final class ShortVideoPreviewModel extends BaseModel implements ShortVideoUploadModel {
    @Override
    public Observable<HttpResult<String>> uploadShortVideo(UploadShortVideoRequest request) {
        // No multipart part is built here, unlike EditInfoModel.uploadPortrait; only the mapped
        // request fields are sent.
        return ApiServiceFactory.instance.getService().getStringResult(ApiUrls.INSTANCE.getUploadShortVideoUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<String>> getVideoSign() {
        return ApiServiceFactory.instance.getService().getText(ApiUrls.INSTANCE.getVideoSignUrl());
    }
}
