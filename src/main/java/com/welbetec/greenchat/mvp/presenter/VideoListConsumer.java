/*
 * Passes the video list from a list response to the profile view, as a Kotlin one-argument
 * function that returns Unit, alongside the album consumer for the same presenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VideoBean;
import com.welbetec.greenchat.contract.ProfileView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class VideoListConsumer implements Function1<HttpResultList<VideoBean>, Unit> {
        final ProfilePresenter presenter;

        VideoListConsumer(ProfilePresenter presenter) {
                this.presenter = presenter;
        }

        @Override
        public Unit invoke(HttpResultList<VideoBean> it) {
                ArrayList<VideoBean> dataCollection = it.getDataCollection();
                // Both the collection and the view must be non-null for videoList to run. An empty
                // list still reaches the view. A null response would throw at getDataCollection,
                // because it is not checked.
                if (dataCollection != null) {
                        ProfileView view = ProfilePresenter.viewOf(presenter);
                        if (view != null) {
                                view.videoList(dataCollection);
                        }
                }
                return Unit.INSTANCE;
        }
}
