/*
 * View callbacks: the upload result keeps its HttpResult wrapper, while the signature arrives as a
 * plain String.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.priroria.baselibs.mvp.IView;

public interface ShortVideoUploadView extends IView {

    void uploadShortVideo(HttpResult<String> result);
    void videoSign(String sign);
}
