/*
 * Presenter contract adding nothing to IPresenter, whose type parameter ties it to EmptyView.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IPresenter;

public interface EmptyPresenter extends IPresenter<EmptyView> {
}
