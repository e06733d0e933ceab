/*
 * Presenter contract that checks an order from a CheckOrderRequest for an OrderView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.CheckOrderRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface OrderPresenter extends IPresenter<OrderView> {
    void checkOrder( CheckOrderRequest request);
}
