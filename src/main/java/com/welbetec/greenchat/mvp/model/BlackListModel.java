/*
 * Implements BlacklistModel over the shared HTTP service. Both methods turn their request into a
 * field map with objectToMap and send it to an ApiUrls path. The list comes back paged as
 * HttpResultPageList<BlackListBean>, while blacklistOperate gets only a BaseResult.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.BlackListBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.BlacklistModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.BlacklistRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 黑名单列表和拉黑/移出
 */
public final class BlackListModel extends BaseModel implements BlacklistModel {
    @Override
    public Observable<HttpResultPageList<BlackListBean>> getBlacklist(BlacklistRequest request) {
        return ApiServiceFactory.instance.getService().getBlackList(ApiUrls.INSTANCE.getBlackListUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<BaseResult> blacklistOperate(BlacklistOperateRequest request) {
        // Reuses the service's updateInfo call with blackUrl. Whether a user is blocked or removed
        // depends entirely on what BlacklistOperateRequest carries.
        return ApiServiceFactory.instance.getService().updateInfo(ApiUrls.INSTANCE.getBlackUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
