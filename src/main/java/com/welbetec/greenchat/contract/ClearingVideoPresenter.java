/*
 * Presenter contract for ending a video call, bound to ClearingVideoView and its clearingVideo
 * callback.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.ClearingVideoRequst;
import com.priroria.baselibs.mvp.IPresenter;

public interface ClearingVideoPresenter extends IPresenter<ClearingVideoView> {
    // 结束视频通话
    void clearVideo(ClearingVideoRequst clearingVideoRequst);

}
