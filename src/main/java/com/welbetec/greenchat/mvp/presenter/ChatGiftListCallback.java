/*
 * Passes the EnjoyBean list from a list response to giftList on the GiftView of the held
 * ChatPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.contract.GiftView;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChatGiftListCallback extends Lambda<Unit> implements
        Function1<HttpResultList<EnjoyBean>, Unit> {
    final ChatPresenter presenter;

    ChatGiftListCallback(ChatPresenter receiver) {
        super(1);
        this.presenter = receiver;
    }

    @Override
    public Unit invoke(HttpResultList<EnjoyBean> it) {
        // The null check on the collection comes before the view lookup. A null list ends the
        // call, while an empty one still reaches giftList.
        ArrayList<EnjoyBean> dc = it.getDataCollection();
        if (dc != null) {
            GiftView view = ChatPresenter.getViewOf(ChatGiftListCallback.this.presenter);
            if (view != null) {
                view.giftList(dc);
            }
        }

        return Unit.INSTANCE;
    }
}
