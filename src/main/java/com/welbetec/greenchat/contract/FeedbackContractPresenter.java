/*
 * Counterpart of FeedbackContractModel.sendFeedback, with the same request. It returns void, so
 * any outcome must reach FeedbackView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.FeedbackRequest;
import com.priroria.baselibs.mvp.IPresenter;

/**
 * Presenter for FeedbackView; it forwards a FeedbackRequest and returns nothing itself.
 */
public interface FeedbackContractPresenter extends IPresenter<FeedbackView> {

    void sendFeedback(FeedbackRequest request);
}
