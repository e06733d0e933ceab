package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.VideoHeartBean;
import com.welbetec.greenchat.contract.MiscView;
import e.f.b.j_2;

final class OrderHeartCallback extends e.f.b.k_2 implements e.f.a.l {
          final VideoChatPresenter presenter;

         OrderHeartCallback(VideoChatPresenter presenter) {
                  super(1);
                  this.presenter = presenter;
              }

         /**
          * The argument is the VideoHeartBean itself, not a wrapped result, and it is handed over
          * whole. Only a null view stops delivery.
          */
         public final void onOrderHeart(VideoHeartBean it) {
                  j_2.b(it, "it");
                  MiscView view = VideoChatPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.orderHeartHttp(it);
                          return;
                      }

              }

         /**
          * Other argument types throw ClassCastException.
          */
         @Override
         public Object invoke(Object value) {
                  this.onOrderHeart((VideoHeartBean)value);
                  return e.x.a;
              }
      }
