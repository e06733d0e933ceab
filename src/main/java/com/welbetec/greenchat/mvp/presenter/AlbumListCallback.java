/*
 * Delivers an album list result to the view of a CoverSettingPresenter. invoke casts its untyped
 * argument and calls onAlbumList, which passes the data collection to AlbumView.albumList. A null
 * collection or a missing view drops the result.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.contract.AlbumView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

final class AlbumListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
          final CoverSettingPresenter presenter;

         AlbumListCallback(CoverSettingPresenter presenter) {
                  // Arity 1 matches the single argument that invoke accepts.
                  super(1);
                  this.presenter = presenter;
              }

         public final void onAlbumList(HttpResultList<AlbumBean> it) {
                  // Throws if the result itself is null, before any view lookup.
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  ArrayList<AlbumBean> dataCollection = it.getDataCollection();
                  if(dataCollection != null) {
                          AlbumView view = CoverSettingPresenter.viewOf(this.presenter);
                          if(view != null) {
                                  view.albumList(dataCollection);
                                  return;
                              }
                      }

              }

         @Override
         public Object invoke(Object value) {
                  // A value of another type fails here with ClassCastException.
                  this.onAlbumList((HttpResultList)value);
                  return kotlin.Unit.INSTANCE;
              }
      }
