/*
 * Model side of the main screen: checking for an app update with a CheckVersionRequest and sending
 * an LbsRequest report.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.CheckVersionBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.request.CheckVersionRequest;
import com.welbetec.greenchat.request.LbsRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * The version check emits a wrapper around CheckVersionBean, while the report call emits a bare
 * BaseResult.
 */
public interface MainContractModel extends IModel {
    // app更新
    Observable<HttpResult<CheckVersionBean>> checkVersion(CheckVersionRequest request);

    // 上报地址
    Observable<BaseResult> reportLbs(LbsRequest request);
}
