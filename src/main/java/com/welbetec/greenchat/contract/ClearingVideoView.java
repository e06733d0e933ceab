/*
 * Receives the ClearingVideoBean for an ended call, without the HttpResult wrapper.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.ClearingVideoBean;
import com.priroria.baselibs.mvp.IView;

public interface ClearingVideoView extends IView {
    // 结束视频通话结果
    void clearingVideo(ClearingVideoBean clearingVideoBean);
}
