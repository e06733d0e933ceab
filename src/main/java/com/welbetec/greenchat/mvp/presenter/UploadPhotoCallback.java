/*
 * Delivers an uploaded-photo bean to the view of a CoverSettingPresenter through
 * AlbumView.uploadSuccess. invoke casts to HttpResult, and onUploadPhoto forwards the PhotoBean
 * when both it and the view are present.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.PhotoBean;
import com.welbetec.greenchat.contract.AlbumView;
import kotlin.jvm.internal.Intrinsics;

final class UploadPhotoCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          /**
           * The AlbumView of this presenter also receives album lists and photo deletions from
           * AlbumListCallback and DeletePhotosCallback.
           */
          final CoverSettingPresenter presenter;

         UploadPhotoCallback(CoverSettingPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         public final void onUploadPhoto(HttpResult<PhotoBean> it) {
                  // Throws if the result is null.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  // A null payload ends the call here without notifying the view.
                  PhotoBean dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          AlbumView view = CoverSettingPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.uploadSuccess(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  this.onUploadPhoto((HttpResult)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
