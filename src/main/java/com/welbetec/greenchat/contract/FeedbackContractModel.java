/*
 * Declares the model side of feedback. It pairs with FeedbackContractPresenter.sendFeedback, which
 * takes the same FeedbackRequest.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.request.FeedbackRequest;
import com.priroria.baselibs.mvp.IModel;

import io.reactivex.Observable;

/**
 * Model for feedback; the result is a bare BaseResult with no payload.
 */
public interface FeedbackContractModel extends IModel {

    Observable<BaseResult> sendFeedback(FeedbackRequest request);
}
