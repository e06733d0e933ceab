/*
 * The two callbacks order their paging numbers differently: getRankingList takes current,
 * pageSize, total, while getIntimacyList takes pageSize, current, total, so each caller must match
 * its own order.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.RankingListBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface RankingView extends IView {
    // 排行榜列表结果
    void getRankingList(ArrayList<RankingListBean> list, int current, int pageSize, int total);

    // 亲密度排行榜
    void getIntimacyList(ArrayList<ArrayList<RankingListBean>> list, int pageSize, int current, int total);
}
