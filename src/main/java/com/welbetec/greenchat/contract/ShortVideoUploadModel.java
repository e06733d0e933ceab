package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.request.UploadShortVideoRequest;
import com.priroria.baselibs.mvp.IModel;

import d.a.k_2;

/**
 * Both calls return a wrapped String; the video sign takes no request.
 */
public interface ShortVideoUploadModel extends IModel {

    k_2<HttpResult<String>> uploadShortVideo(UploadShortVideoRequest request);

    k_2<HttpResult<String>> getVideoSign();
}
