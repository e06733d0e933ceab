/*
 * Adds nothing to IPresenter beyond binding the view type to LoginExtraView.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IPresenter;

public interface LoginExtraPresenter extends IPresenter<LoginExtraView> {
}
