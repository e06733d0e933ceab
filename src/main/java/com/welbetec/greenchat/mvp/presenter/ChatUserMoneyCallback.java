/*
 * Forwards the Integer from an HttpResult to userMoney on the GiftView of the held ChatPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.GiftView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChatUserMoneyCallback extends Lambda<Unit> implements Function1<HttpResult<Integer>, Unit> {
    final ChatPresenter presenter;

    ChatUserMoneyCallback(ChatPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<Integer> it) {
        // A null Integer ends the call before the view lookup. Zero or negative values are
        // forwarded unchanged.
        Integer dc = it.getDataCollection();
        if (dc != null) {
            GiftView view = ChatPresenter.getViewOf(ChatUserMoneyCallback.this.presenter);
            if (view != null) {
                view.userMoney(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
