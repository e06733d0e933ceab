/*
 * Sends user feedback. sendFeedback maps the FeedbackRequest fields to parameters, posts them to
 * the feedback address and returns a BaseResult stream for the caller to subscribe to.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.FeedbackContractModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.FeedbackRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 意见反馈
 */
public final class FeedbackModel extends BaseModel implements FeedbackContractModel {
    @Override
    public Observable<BaseResult> sendFeedback(FeedbackRequest request) {
        return ApiServiceFactory.instance.getService().submitComment(ApiUrls.INSTANCE.getFeedbackUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
