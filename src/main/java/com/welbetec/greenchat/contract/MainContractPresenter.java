/*
 * Declares the main screen's presenter calls. checkVersion and reportLbs take the same requests as
 * the MainContractModel methods of those names. All three return void, leaving results to
 * MainView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.CheckVersionRequest;
import com.welbetec.greenchat.request.LbsRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface MainContractPresenter extends IPresenter<MainView> {
    // app更新
    void checkVersion(CheckVersionRequest request);

    // 上报地址
    void reportLbs(LbsRequest request);

    /**
     * MainContractModel has no counterpart call, and MainView declares no callback for this result.
     */
    void loadConfig();
}
