/*
 * Presenter contract with a single no-argument load, bound to FunctionView.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IPresenter;

public interface FunctionPresenter extends IPresenter<FunctionView> {
    // 开关控制
    void loadFunctions();
}
