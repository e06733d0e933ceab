/*
 * Passes the album list from a list response to the profile view, as a Kotlin one-argument
 * function that returns Unit so it can be handed to the subscription helpers.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.contract.ProfileView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AlbumListConsumer implements Function1<HttpResultList<AlbumBean>, Unit> {
    final ProfilePresenter presenter;

    AlbumListConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(HttpResultList<AlbumBean> it) {
        ArrayList<AlbumBean> dataCollection = it.getDataCollection();
        // A null collection, or a null view from viewOf, ends the call with no effect. An empty
        // list still reaches the view. The response itself must be non-null, because
        // getDataCollection is called on it directly.
        if (dataCollection != null) {
            ProfileView view = ProfilePresenter.viewOf(presenter);
            if (view != null) {
                view.albumList(dataCollection);
            }
        }
        return Unit.INSTANCE;
    }
}
