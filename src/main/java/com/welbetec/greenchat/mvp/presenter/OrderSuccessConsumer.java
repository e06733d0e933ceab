/*
 * Hands the HttpResult<OrderBean> from an order request, unchanged, to the profile view, as a
 * Kotlin one-argument function that returns Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.contract.ProfileView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class OrderSuccessConsumer implements Function1<HttpResult<OrderBean>, Unit> {
    final ProfilePresenter presenter;

    OrderSuccessConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(HttpResult<OrderBean> it) {
        ProfileView view = ProfilePresenter.viewOf(presenter);
        // If viewOf returns null the order result is dropped. Unit is returned either way.
        if (view != null) {
            view.orderSuccess(it);
        }
        return Unit.INSTANCE;
    }

}
