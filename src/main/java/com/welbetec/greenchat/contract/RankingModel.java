/*
 * Model side of leaderboards: both calls take a type string plus a request and emit paged
 * wrappers.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.RankingListBean;
import com.welbetec.greenchat.request.RankingListRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * The intimacy call pages over nested lists, ArrayList<RankingListBean>, so each page entry is
 * itself a group of rankings.
 */
public interface RankingModel extends IModel {
    // 排行榜列表
    Observable<HttpResultPageList<RankingListBean>> loadRankingList(String type, RankingListRequest listRequest);

    // 亲密度排行榜
    Observable<HttpResultPageList<ArrayList<RankingListBean>>> loadIntimacyList(String type, RankingListRequest listRequest);
}
