/*
 * View callback that receives the OrderBean to display.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.OrderBean;
import com.priroria.baselibs.mvp.IView;

public interface OrderView extends IView {
    void showOrder(OrderBean orderBean);
}
