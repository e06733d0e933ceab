/*
 * Forwards the String data of an HttpResult to videoSign on the ShortVideoUploadView of the held
 * ShortVideoPreviewPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.ShortVideoUploadView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShortVideoSignCallback extends Lambda<Unit> implements Function1<HttpResult<String>, Unit> {
    final ShortVideoPreviewPresenter presenter;

    ShortVideoSignCallback(ShortVideoPreviewPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<String> it) {
        // A null String ends the call here, so videoSign gets only present data. The upload
        // callback differs: it receives the whole result instead.
        String dc = it.getDataCollection();
        if (dc != null) {
            ShortVideoUploadView view = ShortVideoPreviewPresenter.getViewOf(ShortVideoSignCallback.this.presenter);
            if (view != null) {
                view.videoSign(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
