/*
 * Loads ranking pages where the address itself is passed in as type, so one model serves every
 * board. loadRankingList yields one user per entry, while loadIntimacyList yields a list of users
 * per entry through a separate service call.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.bean.RankingListBean;
import com.welbetec.greenchat.contract.RankingModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.RankingListRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.ArrayList;

/**
 * 排行榜；地址由调用方按榜单给出
 */
public final class RankingListModel extends BaseModel implements RankingModel {
    @Override
    public Observable<HttpResultPageList<RankingListBean>> loadRankingList(String type, RankingListRequest request) {
        // type goes in unchanged as the request address, with no ApiUrls lookup, so a wrong string
        // reaches the service as it is.
        return ApiServiceFactory.instance.getService().getRankingList(type, RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResultPageList<ArrayList<RankingListBean>>> loadIntimacyList(String type, RankingListRequest request) {
        // 亲密榜每项是一对用户
        return ApiServiceFactory.instance.getService().getRankingGroups(type, RequestHelper.INSTANCE.objectToMap(request));
    }
}
