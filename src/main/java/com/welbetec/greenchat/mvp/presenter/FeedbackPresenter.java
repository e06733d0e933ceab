/*
 * Sends user feedback. sendFeedback gets an Observable of BaseResult from the FeedbackModel that
 * createModel supplies. It subscribes to that Observable through RxUtilsKt.subscribeWithLoading
 * with a FeedbackCallback given this presenter. If getModelOf or the Observable is null, nothing
 * is sent.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.contract.FeedbackView;
import com.welbetec.greenchat.contract.FeedbackContractModel;
import com.welbetec.greenchat.contract.FeedbackContractPresenter;
import com.welbetec.greenchat.mvp.model.FeedbackModel;
import com.welbetec.greenchat.request.FeedbackRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

public final class FeedbackPresenter extends BasePresenter<FeedbackContractModel, FeedbackView>
    implements FeedbackContractPresenter{
    /**
     * Static accessor that lets callback objects holding this presenter reach its view.
     */
    public static final FeedbackView viewOf(FeedbackPresenter presenter) {
        return presenter.getViewOf();
    }

    @Override
    public void sendFeedback(FeedbackRequest request) {
        FeedbackContractModel model = getModelOf();
        // The send is skipped entirely when no model is attached.
        if (model != null) {
            Observable<BaseResult> feedbackBean = model.sendFeedback(request);
            if (feedbackBean != null) {
                boolean showLoading = false;
                // the trailing null, 10, null select the helper's default arguments
                RxUtilsKt.subscribeWithLoading(feedbackBean, getViewOf(), showLoading, new FeedbackCallback(this), null, 10, null);
            }
        }
    }

    /**
     * Supplies FeedbackModel as the FeedbackContractModel.
     */
    @Override
    public FeedbackContractModel createModel() {
        return new FeedbackModel();
    }
}
