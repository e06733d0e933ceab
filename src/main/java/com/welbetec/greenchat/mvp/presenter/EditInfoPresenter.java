/*
 * Handles user-profile work: editing profile fields, uploading a portrait and fetching the current
 * portrait. Each request gets an Observable from the EditInfoModel that createModel supplies and
 * subscribes to it through RxUtilsKt.subscribeWithLoading with a callback object given this
 * presenter. Each call rereads getModelOf and does nothing if the model or the Observable is null.
 * The three requests are independent, and this code needs no order between them.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.PortraitBean;
import com.welbetec.greenchat.contract.UserProfileModel;
import com.welbetec.greenchat.contract.UserProfilePresenter;
import com.welbetec.greenchat.contract.UserProfileView;
import com.welbetec.greenchat.mvp.model.EditInfoModel;
import com.welbetec.greenchat.request.EditInformationRequest;
import com.welbetec.greenchat.request.UploadRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

public final class EditInfoPresenter extends BasePresenter<UserProfileModel, UserProfileView>
    implements UserProfilePresenter{
    /**
     * Static accessor for callback objects that hold this presenter and need its view.
     */
    public static final UserProfileView viewOf(EditInfoPresenter presenter) {
        return presenter.getViewOf();
    }

    @Override
    public void editInformation(EditInformationRequest request) {
        UserProfileModel model = getModelOf();
        if (model != null) {
            Observable<HttpResult<Integer>> profileBean = model.editInformation(request);
            if (profileBean != null) {
                // Names the third argument of the helper; it is false here, as in every call in
                // this file.
                boolean showLoading = false;
                // the trailing null, 10, null select the helper's default arguments
                RxUtilsKt.subscribeWithLoading(profileBean, getViewOf(), showLoading, new EditSuccessCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public UserProfileModel createModel() {
        return new EditInfoModel();
    }

    @Override
    public void uploadPortrait(UploadRequest request) {
        UserProfileModel model = getModelOf();
        if (model != null) {
            Observable<HttpResult<String>> stringHttpResult = model.uploadPortrait(request);
            if (stringHttpResult != null) {
                RxUtilsKt.subscribeWithLoading(stringHttpResult, getViewOf(), false, new UploadAvatarCallback(this), null, 10, null);
            }
        }
    }

    /**
     * Takes no request, because the model's getPortrait call needs no input.
     */
    @Override
    public void getPortrait() {
        UserProfileModel model = getModelOf();
        if (model != null) {
            Observable<HttpResult<PortraitBean>> stringHttpResult = model.getPortrait();
            if (stringHttpResult != null) {
                RxUtilsKt.subscribeWithLoading(stringHttpResult, getViewOf(), false, new PortraitCallback(this), null, 10, null);
            }
        }
    }
}
