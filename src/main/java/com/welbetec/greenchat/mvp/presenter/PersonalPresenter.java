/*
 * Sends the user-info request and the invitation-binding request through the model that
 * createModel supplies. Each reply goes to a callback object that is given this presenter. Both
 * request methods take the same path: fetch the model, ask it for an Observable, then subscribe
 * with a loading indicator tied to the current view. Callbacks reach the protected view only
 * through the static getView accessor, so they see whatever view is attached when the reply
 * arrives.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.UserInfoBean;
import com.welbetec.greenchat.contract.UserInfoModel;
import com.welbetec.greenchat.contract.UserInfoPresenter;
import com.welbetec.greenchat.contract.UserInfoView;
import com.welbetec.greenchat.mvp.model.PersonalModel;
import com.welbetec.greenchat.request.InvitationRequest;
import com.welbetec.greenchat.request.UserInfoRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

public final class PersonalPresenter extends BasePresenter<UserInfoModel, UserInfoView>
        implements UserInfoPresenter {

    // Gives the response callbacks access to the protected view.
    public static final UserInfoView getView(PersonalPresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void bindInvitation(InvitationRequest request) {
        // When getModel returns null, nothing is sent and the view gets no callback.
        UserInfoModel model = getModel();
        if (model != null) {
            Observable<BaseResult> observable = model.bindInvitation(request);
            if (observable != null) {
                // Mask 10 keeps the default loading flag and error handler.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new InvitationCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadUserInfo(UserInfoRequest request) {
        UserInfoModel model = getModel();
        if (model != null) {
            Observable<HttpResult<UserInfoBean>> observable = model.loadUserInfo(request);
            if (observable != null) {
                // This is the same subscription as in bindInvitation, so a missing model or a null
                // Observable again sends nothing.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new UserInfoCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public UserInfoModel createModel() {
        return new PersonalModel();
    }
}
