/*
 * One-argument function that takes the UserInfoBean out of an HttpResult and gives it to the
 * UserInfoView of its PersonalPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.UserInfoBean;
import com.welbetec.greenchat.contract.UserInfoView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserInfoCallback extends Lambda implements Function1 {
    UserInfoCallback(PersonalPresenter personalPresenter) {
        super(1);
        presenter = personalPresenter;
    }

    public final void handleUserInfo(HttpResult<UserInfoBean> it) {
        UserInfoBean dataCollection = it.getDataCollection();
        // With no data or no view, nothing is delivered, so the view is told of a success only
        // when a UserInfoBean is present.
        if (dataCollection != null) {
            UserInfoView view = PersonalPresenter.getView(presenter);
            if (view != null) {
                view.getUserInfoSuccess(dataCollection);
            }
        }
    }

    final PersonalPresenter presenter;

    @Override
    public Object invoke(Object arg) {
        // The argument must be an HttpResult; the cast is unchecked.
        handleUserInfo((HttpResult) arg);
        return Unit.INSTANCE;
    }
}
