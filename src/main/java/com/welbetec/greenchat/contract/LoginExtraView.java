/*
 * Declares no callbacks of its own, so only IView's members apply.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IView;

public interface LoginExtraView extends IView {
}
