package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.request.AuthVideoRequest;
import com.priroria.baselibs.mvp.IModel;
import d.a.k_2;

/**
 * Submitting a video verification returns only a BaseResult, with no typed payload.
 */
public interface AuthVideoModel2 extends IModel {
    // 视频认证
    k_2<BaseResult> submitAuthVideo(AuthVideoRequest request);
}
