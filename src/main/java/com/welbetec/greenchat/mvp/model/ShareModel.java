/*
 * Fetches share content. share maps the ShareRequest and returns an HttpResultList of ShareBean,
 * so one request may yield several share entries. The method only reads this content and shares
 * nothing itself.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ShareBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.ShareUrlModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.ShareRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 分享内容
 */
public final class ShareModel extends BaseModel implements ShareUrlModel {
    @Override
    public Observable<HttpResultList<ShareBean>> share(ShareRequest request) {
        return ApiServiceFactory.instance.getService().getShareList(ApiUrls.INSTANCE.getShareUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
