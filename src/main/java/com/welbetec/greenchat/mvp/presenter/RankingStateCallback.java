package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.contract.OnlineStateView;
import e.f.b.j_2;

final class RankingStateCallback extends e.f.b.k_2 implements e.f.a.l {
          final WebViewPresenter presenter;

         RankingStateCallback(WebViewPresenter presenter) {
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
          * Forwards the BaseResult to changeRankingState with no status check here. A null view
          * discards it.
          */
         public final void invoke(BaseResult it) {
                  j_2.b(it, "it");
                  OnlineStateView view = WebViewPresenter.viewOf(this.presenter);
                  if(view != null) {
                          view.changeRankingState(it);
                          return;
                      }

              }
      }
