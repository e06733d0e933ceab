package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.priroria.baselibs.mvp.IView;

/**
 * Receives the outcome of AuthVideoContractPresenter.submitAuthVideo.
 */
public interface AuthVideoView extends IView {
    // 视频认证结果
    void authVideoResult(BaseResult baseResult);
}
