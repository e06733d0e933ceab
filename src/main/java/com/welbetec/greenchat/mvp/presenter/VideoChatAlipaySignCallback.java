/*
 * Hands the whole HttpResult<String>, not just its data, to alipaySign on the MiscView of the held
 * VideoChatPresenter. A null view skips the call.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.MiscView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoChatAlipaySignCallback extends Lambda<Unit> implements
        Function1<HttpResult<String>, Unit> {
    /**
     * The presenter whose view receives the result. It is set once, in the constructor.
     */
    final VideoChatPresenter presenter;

    VideoChatAlipaySignCallback(VideoChatPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<String> it) {
        MiscView view = VideoChatPresenter.getViewOf(VideoChatAlipaySignCallback.this.presenter);
        if (view != null) {
            view.alipaySign(it);
        }

        return Unit.INSTANCE;
    }
}
