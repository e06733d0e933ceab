package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IPresenter;

/**
 * Presenter bound to ShareUrlView; load takes no arguments at all.
 */
public interface LoadPresenter extends IPresenter<ShareUrlView> {
    void load();
}
