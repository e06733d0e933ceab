/*
 * Presenter contract for the online-state switch; its outcome callback is
 * OnlineStateView.changeRankingState.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.RankingOnlineStateRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface OnlineStatePresenter extends IPresenter<OnlineStateView> {
    // 在线状态
    void changeOnlineState(RankingOnlineStateRequest request);
}
