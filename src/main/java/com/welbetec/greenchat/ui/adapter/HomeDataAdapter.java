/*
 * Binds one card of a home grid. It shows the cover through a Fresco controller that displays a
 * resized version while the full image loads. It also sets the VIP and video badges, the nickname,
 * a grade icon and a status drawable. Each bind builds a new controller but passes along the
 * view's previous one, so a recycled card can reuse it.
 */
package com.welbetec.greenchat.ui.adapter;

import android.content.Context;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.util.ImageUrls;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDataAdapter extends BaseQuickAdapter<HomeDataBean, BaseViewHolder> {
   /**
    * Kept only so getContext can return it; convert does not read it.
    */
   private final Context context;

   public HomeDataAdapter(Context context, List<HomeDataBean> datas) {
      super(R.layout.item_home_data, datas);
      this.context = context;
   }

   public final Context getContext() {
      return this.context;
   }

   @Override
   protected void convert(BaseViewHolder helper, HomeDataBean item) {
      // throwNpe throws NullPointerException, so a null holder or a missing header view ends the
      // bind before any image is requested.
      if(helper == null) {
         Intrinsics.throwNpe();
      }

      SimpleDraweeView header = (SimpleDraweeView)helper.getView(R.id.homeItemHeader);
      if(header == null) {
         Intrinsics.throwNpe();
      }

      // small cover first, full cover afterwards
      Uri lowResUri = Uri.parse(ImageUrls.Companion.resizedUrl(item != null ? item.getCover() : null, ImageUrls.Companion.getIMG_20()));
      Uri coverUri = Uri.parse(item != null ? item.getCover() : null);
      PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
      builder.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
      // setOldController gives the builder the view's current controller, so Fresco can reuse it
      // instead of attaching a fresh one on every rebind.
      builder.setImageRequest(ImageRequest.fromUri(coverUri)).setOldController(header.getController());
      AbstractDraweeController controller = builder.build();
      header.setController(controller);
      if(helper != null) {
         // setGone's boolean means visible, so false hides the call-me view on every card of this
         // adapter.
         helper.setGone(R.id.homeItemCallMe, false);
      }

      // Worked cases: isVip "0" hides the VIP badge. "1", null, or a null item all show it.
      if(Intrinsics.areEqual(item != null ? item.isVip() : null, (Object)"0")) {
         if(helper != null) {
            helper.setGone(R.id.homeItemVip, false);
         }
      } else if(helper != null) {
         helper.setGone(R.id.homeItemVip, true);
      }

      // The video badge is shown only when isHaveVideo is 1. A null item or any other value hides
      // it.
      if(item != null && item.isHaveVideo() == 1) {
         if(helper != null) {
            helper.setGone(R.id.homeItemVideo, true);
         }
      } else if(helper != null) {
         helper.setGone(R.id.homeItemVideo, false);
      }

      if(helper != null) {
         helper.setText(R.id.homeItemName, item != null ? item.getNickName() : null);
      }

      if(helper == null) {
         Intrinsics.throwNpe();
      }

      SimpleDraweeView gradeIcon = (SimpleDraweeView)helper.getView(R.id.homeItemLevel);
      if(gradeIcon == null) {
         Intrinsics.throwNpe();
      }

      gradeIcon.setImageURI(item != null ? item.getGradeIcon() : null);
      // status drawable; values other than 2 and 3 get the default one
      Integer status = item != null ? item.getStatus() : null;
      // Worked cases: status 2 gives user_state_offline and 3 gives user_state_busy. Status 1,
      // null, or 9 all give user_state_free.
      if(status != null && status.intValue() == 1) {
         if(helper != null) {
            helper.setBackgroundRes(R.id.itemState, R.drawable.user_state_free);
         }
      } else if(status != null && status.intValue() == 2) {
         if(helper != null) {
            helper.setBackgroundRes(R.id.itemState, R.drawable.user_state_offline);
         }
      } else if(status != null && status.intValue() == 3) {
         if(helper != null) {
            helper.setBackgroundRes(R.id.itemState, R.drawable.user_state_busy);
         }
      } else if(helper != null) {
         helper.setBackgroundRes(R.id.itemState, R.drawable.user_state_free);
      }
   }
}
