/*
 * Model side of ending a video call: the request goes out and an Observable emits an HttpResult
 * wrapper carrying ClearingVideoBean.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.ClearingVideoBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.request.ClearingVideoRequst;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

public interface ClearingVideoModel extends IModel {
    // 结束视频通话
    Observable<HttpResult<ClearingVideoBean>> clearingVideo(ClearingVideoRequst clearingVideoRequst);
}
