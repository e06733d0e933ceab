/*
 * Presenter contract for leaderboards; each call takes the same type string and request pair as
 * RankingModel.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.RankingListRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface RankingPresenter extends IPresenter<RankingView> {
    // 排行榜列表
    void loadRankingList(String type, RankingListRequest listRequest);

    // 亲密度排行榜
    void loadIntimacyList(String type, RankingListRequest listRequest);
}
