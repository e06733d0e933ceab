/*
 * Empty view contract that adds nothing to IView.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IView;

public interface StubView extends IView {
}
