/*
 * Presenter side of video verification, typed to AuthVideoView, which receives the submit outcome.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.AuthVideoRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface AuthVideoContractPresenter extends IPresenter<AuthVideoView> {
    // 视频认证
    void submitAuthVideo(AuthVideoRequest request);
}
