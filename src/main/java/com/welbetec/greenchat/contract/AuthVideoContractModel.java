/*
 * Model side of video verification: one call sends the request and streams back a bare BaseResult
 * with no payload.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.request.AuthVideoRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

public interface AuthVideoContractModel extends IModel {
    // 视频认证
    Observable<BaseResult> authVideo(AuthVideoRequest request);
}
