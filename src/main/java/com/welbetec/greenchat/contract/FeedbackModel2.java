package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.request.FeedbackRequest;
import com.priroria.baselibs.mvp.IModel;

import d.a.k_2;

/**
 * Model for feedback; the result is a bare BaseResult with no payload.
 */
public interface FeedbackModel2 extends IModel {

    k_2<BaseResult> sendFeedback(FeedbackRequest request);
}
