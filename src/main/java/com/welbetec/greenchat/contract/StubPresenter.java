/*
 * Empty presenter contract tied to StubView, with no methods of its own.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IPresenter;

public interface StubPresenter extends IPresenter<StubView> {
}
