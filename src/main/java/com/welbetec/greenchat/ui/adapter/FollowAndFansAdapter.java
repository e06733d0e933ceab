/*
 * Binds one row of a follow or fans list. It loads a resized portrait and a border image into two
 * drawee views, fills in the nickname and intro (with a placeholder when the intro is empty), and
 * maps the numeric status and follow-status codes to drawables. BaseQuickAdapter calls convert for
 * each visible row, passing a holder that may be recycled, so every view is rewritten on each
 * bind. Clicks on the portrait area and on the follow button are registered on the holder, so they
 * reach the adapter's item-child click listener rather than the row click.
 */
package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.util.ImageUrls;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FollowAndFansAdapter extends BaseQuickAdapter<FollowAndFansBean, BaseViewHolder> {
   /**
    * Kept only so getContext can return it; convert does not read it.
    */
   private final Activity context;

   public FollowAndFansAdapter(Activity context, ArrayList<FollowAndFansBean> datas) {
      // Every row inflates item_follow_and_fans, and datas is handed to the base adapter as the
      // list it binds from.
      super(R.layout.item_follow_and_fans, datas);
      this.context = context;
   }

   public final Activity getContext() {
      return this.context;
   }

   @Override
   protected void convert(BaseViewHolder helper, FollowAndFansBean item) {
      // Intrinsics.throwNpe throws NullPointerException, so a null holder, or a layout missing
      // either drawee id, stops the bind here. From here on the holder and both views are
      // non-null.
      if(helper == null) {
         Intrinsics.throwNpe();
      }

      SimpleDraweeView avatar = (SimpleDraweeView)helper.getView(R.id.followItemPortrait);
      if(avatar == null) {
         Intrinsics.throwNpe();
      }

      if(helper == null) {
         Intrinsics.throwNpe();
      }

      SimpleDraweeView gradeHead = (SimpleDraweeView)helper.getView(R.id.followItemPortraitBorder);
      if(gradeHead == null) {
         Intrinsics.throwNpe();
      }

      // The portrait URL is passed through resizedUrl with the portrait size, so a downsized image
      // is requested. A null item passes null as the URL.
      avatar.setImageURI(ImageUrls.Companion.resizedUrl(item != null ? item.getPortrait() : null, ImageUrls.Companion.getPortraitSize()));
      gradeHead.setImageURI(item != null ? item.getGradeHeadUrl() : null);
      if(helper != null) {
         helper.setText(R.id.followItemNickname, item != null ? item.getNickName() : null);
      }

      if(helper != null) {
         // String.valueOf turns a null intro into the text "null". The check below then replaces
         // that text, and an empty intro, with the placeholder string.
         helper.setText(R.id.followItemIntro, String.valueOf(item != null ? item.getIntro() : null));
      }

      // an empty intro is replaced by the placeholder text
      CharSequence intro = item != null ? item.getIntro() : null;
      if((intro == null || intro.length() == 0) && helper != null) {
         helper.setText(R.id.followItemIntro, R.string.follow_intro_empty);
      }

      if(helper != null) {
         // Both ids become child-click targets. A tap on the portrait view or on the follow button
         // is reported with that view's id, which the listener can use to tell them apart.
         helper.addOnClickListener(new int[]{R.id.followItemPortraitView});
      }

      if(helper != null) {
         helper.addOnClickListener(new int[]{R.id.followItemFollowStatus});
      }

      // status drawable; values other than 2 and 3 get the default one
      Integer status = item != null ? item.getStatus() : null;
      // Worked cases: status 2 gives user_state_offline and 3 gives user_state_busy. Status 1,
      // null, or 7 all give user_state_free.
      if(status != null && status.intValue() == 1) {
         if(helper != null) {
            helper.setBackgroundRes(R.id.followItemStatus, R.drawable.user_state_free);
         }
      } else if(status != null && status.intValue() == 2) {
         if(helper != null) {
            helper.setBackgroundRes(R.id.followItemStatus, R.drawable.user_state_offline);
         }
      } else if(status != null && status.intValue() == 3) {
         if(helper != null) {
            helper.setBackgroundRes(R.id.followItemStatus, R.drawable.user_state_busy);
         }
      } else if(helper != null) {
         helper.setBackgroundRes(R.id.followItemStatus, R.drawable.user_state_free);
      }

      // follow button background; unknown values use the same one as status 2
      Integer followStatus = item != null ? item.getFollowStatus() : null;
      // Worked cases: 1 shows follow_status_done and 3 shows follow_status_mutual. 2, null, or 0
      // all show follow_status_add.
      if(followStatus != null && followStatus.intValue() == 1) {
         if(helper != null) {
            helper.setImageResource(R.id.followItemFollowStatus, R.drawable.follow_status_done);
         }
      } else if(followStatus != null && followStatus.intValue() == 2) {
         if(helper != null) {
            helper.setImageResource(R.id.followItemFollowStatus, R.drawable.follow_status_add);
         }
      } else if(followStatus != null && followStatus.intValue() == 3) {
         if(helper != null) {
            helper.setImageResource(R.id.followItemFollowStatus, R.drawable.follow_status_mutual);
         }
      } else if(helper != null) {
         helper.setImageResource(R.id.followItemFollowStatus, R.drawable.follow_status_add);
      }
   }
}
