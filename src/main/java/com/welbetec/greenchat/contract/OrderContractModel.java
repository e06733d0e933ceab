/*
 * Declares the single order lookup as an RxJava Observable. A caller gets the OrderBean by
 * subscribing and unwrapping the HttpResult.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.request.CheckOrderRequest;
import com.priroria.baselibs.mvp.IModel;

/**
 * Order model; checkOrder returns the OrderBean wrapped in HttpResult.
 */
public interface OrderContractModel extends IModel {
    io.reactivex.Observable<HttpResult<OrderBean>> checkOrder(CheckOrderRequest request);
}
