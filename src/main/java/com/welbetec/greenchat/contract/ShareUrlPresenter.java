/*
 * load returns void, so its outcome can reach callers only through ShareUrlView.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IPresenter;

/**
 * Presenter bound to ShareUrlView; load takes no arguments at all.
 */
public interface ShareUrlPresenter extends IPresenter<ShareUrlView> {
    void load();
}
