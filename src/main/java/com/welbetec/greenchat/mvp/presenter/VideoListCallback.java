/*
 * Delivers a list of videos to the view of a VideoListSettingPresenter. invoke casts to
 * HttpResultList, and onVideoList hands its data collection to VideoListView.videoList. Nothing
 * happens when the collection is null or no view is present.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.VideoListBean;
import com.welbetec.greenchat.contract.VideoListView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

final class VideoListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          /**
           * The view of the same presenter receives deletion results through DeleteVideosCallback.
           */
          final VideoListSettingPresenter presenter;

         VideoListCallback(VideoListSettingPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onVideoList(HttpResultList<VideoListBean> it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  ArrayList<VideoListBean> dataCollection = it.getDataCollection();
                  // Empty lists pass; only null is filtered.
                  if(dataCollection != null) {
                          VideoListView view = VideoListSettingPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.videoList(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  // Returns Unit because Function1 must yield an object, even for a callback that
                  // only has side effects.
                  this.onVideoList((HttpResultList)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
