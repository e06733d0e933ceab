package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.util.ImageUrls;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one follow or fans row. A null item still binds: each field falls back to null or to its
 * default drawable.
 */
public final class FollowAndFansAdapter extends BaseQuickAdapter<FollowAndFansBean, BaseViewHolder> {
   private final Activity context;

   public FollowAndFansAdapter(Activity context, ArrayList<FollowAndFansBean> datas) {
      super(2131427469, datas);
      this.context = context;
   }

   public final Activity getContext() {
      return this.context;
   }

   @Override
   protected void convert(BaseViewHolder helper, FollowAndFansBean item) {
      if(helper == null) {
         Intrinsics.throwNpe();
      }

      // Both image views are required. If one is missing, an exception is thrown before anything
      // is bound.
      SimpleDraweeView avatar = (SimpleDraweeView)helper.getView(2131231089);
      if(avatar == null) {
         Intrinsics.throwNpe();
      }

      if(helper == null) {
         Intrinsics.throwNpe();
      }

      SimpleDraweeView gradeHead = (SimpleDraweeView)helper.getView(2131231090);
      if(gradeHead == null) {
         Intrinsics.throwNpe();
      }

      avatar.setImageURI(ImageUrls.Companion.resizedUrl(item != null ? item.getPortrait() : null, ImageUrls.Companion.getPortraitSize()));
      gradeHead.setImageURI(item != null ? item.getGradeHeadUrl() : null);
      if(helper != null) {
         helper.setText(2131231088, item != null ? item.getNickName() : null);
      }

      if(helper != null) {
         // With a null intro this sets the literal text "null". The placeholder check below must
         // stay after this line so it can overwrite that text.
         helper.setText(2131231087, String.valueOf(item != null ? item.getIntro() : null));
      }

      // an empty intro is replaced by the placeholder text
      CharSequence intro = item != null ? item.getIntro() : null;
      if((intro == null || intro.length() == 0) && helper != null) {
         helper.setText(2131231087, 2131689654);
      }

      if(helper != null) {
         helper.addOnClickListener(new int[]{2131231091});
      }

      if(helper != null) {
         helper.addOnClickListener(new int[]{2131231086});
      }

      // status drawable; values other than 2 and 3 get the default one
      Integer status = item != null ? item.getStatus() : null;
      // Status 1 and the fallback share one drawable, so null and unknown statuses look like
      // status 1.
      if(status != null && status.intValue() == 1) {
         if(helper != null) {
            helper.setBackgroundRes(2131231092, 2131165865);
         }
      } else if(status != null && status.intValue() == 2) {
         if(helper != null) {
            helper.setBackgroundRes(2131231092, 2131165866);
         }
      } else if(status != null && status.intValue() == 3) {
         if(helper != null) {
            helper.setBackgroundRes(2131231092, 2131165864);
         }
      } else if(helper != null) {
         helper.setBackgroundRes(2131231092, 2131165865);
      }

      // follow button background; unknown values use the same one as status 2
      Integer followStatus = item != null ? item.getFollowStatus() : null;
      // Each row sets a follow background on every bind, so a recycled row never keeps the
      // previous item's state.
      if(followStatus != null && followStatus.intValue() == 1) {
         if(helper != null) {
            helper.setImageResource(2131231086, 2131165645);
         }
      } else if(followStatus != null && followStatus.intValue() == 2) {
         if(helper != null) {
            helper.setImageResource(2131231086, 2131165636);
         }
      } else if(followStatus != null && followStatus.intValue() == 3) {
         if(helper != null) {
            helper.setImageResource(2131231086, 2131165644);
         }
      } else if(helper != null) {
         helper.setImageResource(2131231086, 2131165636);
      }
   }
}
