/*
 * Passes the whole HttpResult<String>, with its data unchecked, to uploadShortVideo on the
 * ShortVideoUploadView of the held ShortVideoPreviewPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.ShortVideoUploadView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShortVideoUploadCallback extends Lambda<Unit> implements
        Function1<HttpResult<String>, Unit> {
    final ShortVideoPreviewPresenter presenter;

    ShortVideoUploadCallback(ShortVideoPreviewPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<String> it) {
        // The view is looked up when the result arrives. A null view drops the result.
        ShortVideoUploadView view = ShortVideoPreviewPresenter.getViewOf(ShortVideoUploadCallback.this.presenter);
        if (view != null) {
            view.uploadShortVideo(it);
        }

        return Unit.INSTANCE;
    }
}
