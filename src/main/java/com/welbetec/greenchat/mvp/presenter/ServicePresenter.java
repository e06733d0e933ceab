package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.contract.OrderContractModel;
import com.welbetec.greenchat.contract.OrderPresenter;
import com.welbetec.greenchat.contract.OrderView;
import com.welbetec.greenchat.mvp.model.ServiceModel;
import com.welbetec.greenchat.request.CheckOrderRequest;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * Checks an order through an OrderContractModel and sends the HttpResult<OrderBean> reply to the
 * OrderView. checkOrder gets the model, obtains an Observable for the request and subscribes with
 * RxUtilsKt.subscribeWithLoading, using the current view and a ServiceOrderCallback that holds
 * this presenter. Nothing is sent when the model or the Observable is null. createModel supplies a
 * ServiceModel, and getView lets the callback reach the view.
 */
public final class ServicePresenter extends BasePresenter<OrderContractModel, OrderView> implements OrderPresenter {

    /**
     * 供回调类访问 View
     */
    public static final OrderView getView(ServicePresenter presenter) {
        return presenter.getMView();
    }

    /**
     * 检测订单
     */
    @Override
    public void checkOrder(CheckOrderRequest request) {
        OrderContractModel model = getMModel();
        if(model != null) {
            io.reactivex.Observable<HttpResult<OrderBean>> result = model.checkOrder(request);
            if (result != null) {
                // The view is read when the subscription is made, while the callback reads it
                // again through getView when the reply arrives.
                RxUtilsKt.subscribeWithLoading(result, getMView(), false, new ServiceOrderCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public OrderContractModel createModel() {
        return new ServiceModel();
    }

}
