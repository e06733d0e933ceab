/*
 * Gives the full HttpResult<OrderBean> to orderSuccess on the GiftView of the held ChatPresenter,
 * even when its payload is null.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.contract.GiftView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChatOrderCallback extends Lambda<Unit> implements Function1<HttpResult<OrderBean>, Unit> {
    final ChatPresenter presenter;

    ChatOrderCallback(ChatPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResult<OrderBean> it) {
        // Only a null view skips the call. The response itself is not checked here.
        GiftView view = ChatPresenter.getViewOf(ChatOrderCallback.this.presenter);
        if (view != null) {
            view.orderSuccess(it);
        }

        return Unit.INSTANCE;
    }
}
