/*
 * Passes a BaseResult unchanged to createImResult on the GiftView of the held ChatPresenter,
 * returning Unit as a one-argument Kotlin function.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.GiftView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChatCreateImCallback extends Lambda<Unit> implements Function1<BaseResult, Unit> {
    final ChatPresenter presenter;

    ChatCreateImCallback(ChatPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(BaseResult it) {
        GiftView view = ChatPresenter.getViewOf(ChatCreateImCallback.this.presenter);
        // With no view, the result is dropped without error.
        if (view != null) {
            view.createImResult(it);
        }

        return Unit.INSTANCE;
    }
}
