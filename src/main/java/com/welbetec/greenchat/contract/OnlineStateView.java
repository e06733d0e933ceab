/*
 * Receives the BaseResult of an online-state change through a method named changeRankingState.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.priroria.baselibs.mvp.IView;

public interface OnlineStateView extends IView {
    // 在线状态改变结果
    void changeRankingState(BaseResult baseResult);
}
