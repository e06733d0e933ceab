package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.PortraitBean;
import com.welbetec.greenchat.mvp.contract.EditProfileModel;
import com.welbetec.greenchat.mvp.contract.EditProfilePresenter;
import com.welbetec.greenchat.contract.UserProfileView;
import com.welbetec.greenchat.mvp.model.EditInfoModel;
import com.welbetec.greenchat.request.EditInformationRequest;
import com.welbetec.greenchat.request.UploadRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import d.a.k_2;

/**
 * Presenter for editing the profile, uploading a portrait and fetching the portrait. Each call
 * does nothing when the model or the returned stream is null.
 */
public final class EditInfoPresenter extends BasePresenter<EditProfileModel, UserProfileView>
    implements EditProfilePresenter{
    public static final UserProfileView viewOf(EditInfoPresenter presenter) {
        return presenter.getViewOf();
    }

    @Override
    public void editInformation(EditInformationRequest request) {
        EditProfileModel model = getModelOf();
        if (model != null) {
            k_2<HttpResult<Integer>> profileBean = model.editInformation(request);
            if (profileBean != null) {
                // Goes in as the third helper argument; the two portrait requests below pass false
                // directly.
                boolean showLoading = false;
                // the trailing null, 10, null select the helper's default arguments
                RxUtilsKt.subscribeWithLoading(profileBean, getViewOf(), showLoading, new EditSuccessCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public EditProfileModel createModel() {
        return new EditInfoModel();
    }

    @Override
    public void uploadPortrait(UploadRequest request) {
        EditProfileModel model = getModelOf();
        if (model != null) {
            // UploadAvatarCallback receives the HttpResult<String> this stream emits.
            k_2<HttpResult<String>> stringHttpResult = model.uploadPortrait(request);
            if (stringHttpResult != null) {
                RxUtilsKt.subscribeWithLoading(stringHttpResult, getViewOf(), false, new UploadAvatarCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void getPortrait() {
        EditProfileModel model = getModelOf();
        if (model != null) {
            // Takes no request; PortraitCallback receives the HttpResult<PortraitBean>.
            k_2<HttpResult<PortraitBean>> stringHttpResult = model.getPortrait();
            if (stringHttpResult != null) {
                RxUtilsKt.subscribeWithLoading(stringHttpResult, getViewOf(), false, new PortraitCallback(this), null, 10, null);
            }
        }
    }
}
