/*
 * Reports the outcome of a photo deletion to the view of a CoverSettingPresenter. The untyped
 * invoke casts to BaseResult and calls the typed overload, which passes the whole result to
 * AlbumView.deletePhotos. No payload is inspected, so every non-null result reaches the view when
 * one exists.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.AlbumView;
import kotlin.jvm.internal.Intrinsics;

final class DeletePhotosCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final CoverSettingPresenter presenter;

         DeletePhotosCallback(CoverSettingPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         @Override
         public Object invoke(Object value) {
                  this.invoke((BaseResult)value);
                  return kotlin.Unit.INSTANCE;
              }

         public final void invoke(BaseResult it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  AlbumView view = CoverSettingPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.deletePhotos(it);
                          return;
                      }

              }
      }
