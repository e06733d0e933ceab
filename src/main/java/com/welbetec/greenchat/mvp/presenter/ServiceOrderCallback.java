/*
 * Passes the OrderBean carried by an HttpResult to showOrder on the OrderView of the held
 * ServicePresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.contract.OrderView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ServiceOrderCallback extends Lambda<Unit> implements Function1<HttpResult<OrderBean>, Unit> {
    final ServicePresenter presenter;

    ServiceOrderCallback(ServicePresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<OrderBean> it) {
        // When the response carries no OrderBean, the call ends here and showOrder is not called.
        // Only a present order reaches the view.
        OrderBean data = it.getDataCollection();
        if (data != null) {
            OrderView view = ServicePresenter.getViewOf(ServiceOrderCallback.this.presenter);
            if (view != null) {
                view.showOrder(data);
            }
        }

        return Unit.INSTANCE;
    }
}
