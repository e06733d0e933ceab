/*
 * View contract with no methods beyond those inherited from IView.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IView;

public interface EmptyView extends IView {
}
