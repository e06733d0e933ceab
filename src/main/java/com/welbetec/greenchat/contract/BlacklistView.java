/*
 * Receives one page of blacklisted users; the paging arguments come in the order pageSize, total,
 * then current, unlike RankingView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.BlackListBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface BlacklistView extends IView {
    // 黑名单列表结果
    void getDataList(ArrayList<BlackListBean> list, int pageSize, int total, int current);
}
