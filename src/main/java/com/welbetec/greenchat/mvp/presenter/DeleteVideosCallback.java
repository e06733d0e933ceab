package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.VideoListView;
import e.f.b.j_2;

final class DeleteVideosCallback extends e.f.b.k_2 implements e.f.a.l {
          final VideoListSettingPresenter presenter;

         DeleteVideosCallback(VideoListSettingPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * Other argument types throw ClassCastException.
          */
         @Override
         public Object invoke(Object value) {
                  this.invoke((BaseResult)value);
                  return e.x.a;
              }

         /**
          * Forwards the whole BaseResult to deleteVideos with no status check. When viewOf returns
          * null the result is discarded.
          */
         public final void invoke(BaseResult it) {
                  j_2.b(it, "it");
                  VideoListView view = VideoListSettingPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.deleteVideos(it);
                          return;
                      }

              }
      }
