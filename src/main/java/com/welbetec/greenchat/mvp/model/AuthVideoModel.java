/*
 * Sends the video verification as one multipart upload. randomNum goes as a text field, and the
 * portrait and video files are built into parts from their paths under the names portrait and
 * video.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.AuthVideoContractModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.AuthVideoRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Collections;

/**
 * 视频认证：头像和视频两个文件一起上传
 */
public final class AuthVideoModel extends BaseModel implements AuthVideoContractModel {
    @Override
    public Observable<BaseResult> authVideo(AuthVideoRequest request) {
        // String.valueOf turns the number into text. A randomNum of 42 becomes the field
        // randomNum="42" in an immutable one-entry map.
        return ApiServiceFactory.instance.getService().uploadFormDataWithFiles(ApiUrls.INSTANCE.getAuthVideoUrl(),
                Collections.singletonMap("randomNum", String.valueOf(request.getRandomNum())),
                RequestHelper.INSTANCE.buildMultipartParts(request.getPortraitPath(), "portrait"),
                RequestHelper.INSTANCE.buildMultipartParts(request.getVideoPath(), "video"));
    }
}
