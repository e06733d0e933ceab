package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.ShortVideoUploadModel;
import com.welbetec.greenchat.contract.ShortVideoUploadPresenter;
import com.welbetec.greenchat.contract.ShortVideoUploadView;
import com.welbetec.greenchat.mvp.model.ShortVideoPreviewModel;
import com.welbetec.greenchat.request.UploadShortVideoRequest;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * Handles two calls for a previewed short video: fetching a video sign and uploading the video,
 * both through a ShortVideoUploadModel. Each gets the model, asks it for an Observable of
 * HttpResult<String> and subscribes with RxUtilsKt.subscribeWithLoading, passing the view and a
 * callback that holds this presenter. Sign replies go to ShortVideoSignCallback and upload replies
 * go to ShortVideoUploadCallback. This class does not enforce any order between the two calls. A
 * null model or Observable makes either call a no-op.
 */
public final class ShortVideoPreviewPresenter extends BasePresenter<ShortVideoUploadModel, ShortVideoUploadView> implements ShortVideoUploadPresenter {

    /**
     * 供回调类访问 View
     */
    public static final ShortVideoUploadView getView(ShortVideoPreviewPresenter presenter) {
        return presenter.getMView();
    }

    @Override
    public void uploadShortVideo(UploadShortVideoRequest request) {
        ShortVideoUploadModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<HttpResult<String>> result = model.uploadShortVideo(request);
            if (result != null) {
                // The upload reply type matches the sign reply type, so only the callback class
                // tells the two replies apart.
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new ShortVideoUploadCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void requestVideoSign() {
        ShortVideoUploadModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<HttpResult<String>> result = model.getVideoSign();
            if (result != null) {
                // The sign request takes no arguments, unlike the upload request.
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new ShortVideoSignCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public ShortVideoUploadModel createModel() {
        return new ShortVideoPreviewModel();
    }
}
