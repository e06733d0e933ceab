/*
 * Fetches the diamond bill list. getBills turns a BillListRequest into a parameter map with
 * RequestHelper.objectToMap and sends it, with the bill-list address from ApiUrls, through the
 * shared API service.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.BillBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.BillModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.BillListRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 钻石账单
 */
public final class DiamondsRecordModel extends BaseModel implements BillModel {
    @Override
    public Observable<BillBean> getBills(BillListRequest request) {
        // Nothing subscribes here; the presenter decides when the returned Observable runs.
        return ApiServiceFactory.instance.getService().getBill(ApiUrls.INSTANCE.getBillListUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
