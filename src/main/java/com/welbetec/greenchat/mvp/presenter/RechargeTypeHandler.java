/*
 * Takes a single RechargeTypeBean out of an HttpResult and passes it to the RechargePresenter's
 * view through rechargeType. invoke casts its argument, delegates to onRechargeType and returns
 * Unit. The bean is dropped when it is null or when the presenter has no view.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.contract.RechargeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RechargeTypeHandler extends Lambda implements Function1 {
    final RechargePresenter presenter;

    RechargeTypeHandler(RechargePresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    public final void onRechargeType(HttpResult<RechargeTypeBean> it) {
        RechargeTypeBean bean = it.getDataCollection();
        if (bean != null) {
            RechargeView view = RechargePresenter.getView(this.presenter);
            if (view != null) {
                view.rechargeType(bean);
            }
        }
    }


    @Override
    public Object invoke(Object obj) {
        onRechargeType((HttpResult<RechargeTypeBean>) obj);
        return Unit.INSTANCE;
    }
}
