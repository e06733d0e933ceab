/*
 * Model contract for a short-video upload and a signature fetch that needs no request, both
 * emitting HttpResult<String>.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.request.UploadShortVideoRequest;
import com.priroria.baselibs.mvp.IModel;

import io.reactivex.Observable;

public interface ShortVideoUploadModel extends IModel {

    Observable<HttpResult<String>> uploadShortVideo(UploadShortVideoRequest request);

    Observable<HttpResult<String>> getVideoSign();
}
