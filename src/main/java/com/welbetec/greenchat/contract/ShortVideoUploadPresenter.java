/*
 * Presenter contract bound to ShortVideoUploadView; requestVideoSign takes no argument, like
 * ShortVideoUploadModel.getVideoSign.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.UploadShortVideoRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface ShortVideoUploadPresenter extends IPresenter<ShortVideoUploadView> {
    void uploadShortVideo(UploadShortVideoRequest request);
    void requestVideoSign();
}
