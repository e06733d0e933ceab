package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.AlbumView;
import e.f.b.j_2;

final class DeletePhotosCallback extends e.f.b.k_2 implements e.f.a.l {
          final CoverSettingPresenter presenter;

         DeletePhotosCallback(CoverSettingPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * Any argument that is not a BaseResult throws ClassCastException.
          */
         @Override
         public Object invoke(Object value) {
                  this.invoke((BaseResult)value);
                  return e.x.a;
              }

         /**
          * Forwards the whole BaseResult to deletePhotos with no status check. When viewOf returns
          * null the result is discarded.
          */
         public final void invoke(BaseResult it) {
                  j_2.b(it, "it");
                  AlbumView view = CoverSettingPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.deletePhotos(it);
                          return;
                      }

              }
      }
