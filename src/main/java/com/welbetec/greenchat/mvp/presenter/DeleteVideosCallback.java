/*
 * Reports a video deletion outcome to the view of a VideoListSettingPresenter. The untyped invoke
 * casts its argument to BaseResult and calls the typed overload, which gives the whole result to
 * VideoListView.deleteVideos.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.VideoListView;
import kotlin.jvm.internal.Intrinsics;

final class DeleteVideosCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final VideoListSettingPresenter presenter;

         DeleteVideosCallback(VideoListSettingPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         @Override
         public Object invoke(Object value) {
                  // Because of the cast, overload resolution picks the BaseResult version, so this
                  // call does not recurse.
                  this.invoke((BaseResult)value);
                  return kotlin.Unit.INSTANCE;
              }

         public final void invoke(BaseResult it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  VideoListView view = VideoListSettingPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.deleteVideos(it);
                          return;
                      }

              }
      }
