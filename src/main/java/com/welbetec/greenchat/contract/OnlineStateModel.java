/*
 * Model side of switching the online state: it sends a RankingOnlineStateRequest and emits a bare
 * BaseResult.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.request.RankingOnlineStateRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

public interface OnlineStateModel extends IModel {
    // 在线状态
    Observable<BaseResult> changeOnlineState(RankingOnlineStateRequest request);
}
