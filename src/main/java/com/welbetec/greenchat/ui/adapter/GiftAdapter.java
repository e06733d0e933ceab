/*
 * Binds one gift cell: its picture, price and name, a background that marks the gift currently
 * selected, and, for one user type, a count label. The selection and the per-gift counts are read
 * from the VideoGiftAdapter passed to the constructor at each bind. A change to either therefore
 * shows only after this adapter rebinds its cells.
 */
package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.callbacks.AppUtilKt;
import com.welbetec.greenchat.config.UserProfile;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GiftAdapter extends BaseQuickAdapter<EnjoyBean, BaseViewHolder> {
   /**
    * Holds the shared state this adapter only reads: the selected gift from getSelectEnjoy and the
    * counts from getNumMap, keyed by gift id.
    */
   private final VideoGiftAdapter pagesAdapter;

   public GiftAdapter(Activity context, List<EnjoyBean> datas, VideoGiftAdapter pagesAdapter) {
      // The context argument is accepted but not stored.
      super(2131427499, datas);
      this.pagesAdapter = pagesAdapter;
   }

   @Override
   protected void convert(BaseViewHolder helper, EnjoyBean item) {
      // Each holder and item access is guarded, so a null holder or item skips that write or binds
      // null instead of throwing.
      SimpleDraweeView picture = null;
      if(helper != null) {
         picture = (SimpleDraweeView)helper.getView(2131230871);
      }

      if(picture != null) {
         String pictureUrl;
         if(item != null) {
            pictureUrl = item.getPictureUrl();
         } else {
            pictureUrl = null;
         }

         picture.setImageURI(pictureUrl);
      }

      if(helper != null) {
         Integer money;
         if(item != null) {
            money = Integer.valueOf(item.getMoney());
         } else {
            money = null;
         }

         // The boxed money value means a null item shows the text "null" instead of a number.
         helper.setText(2131230873, String.valueOf(money));
      }

      if(helper != null) {
         String pictureName;
         if(item != null) {
            pictureName = item.getPictureName();
         } else {
            pictureName = null;
         }

         helper.setText(2131230872, pictureName);
      }

      // highlight the gift that is currently selected
      EnjoyBean selectEnjoy = this.pagesAdapter.getSelectEnjoy();
      Integer selectedId;
      if(selectEnjoy != null) {
         selectedId = Integer.valueOf(selectEnjoy.getId());
      } else {
         selectedId = null;
      }

      Integer itemId;
      if(item != null) {
         itemId = Integer.valueOf(item.getId());
      } else {
         itemId = null;
      }

      if(helper != null) {
         int background;
         // areEqual compares the boxed ids by value. If the selected id is 5, only the cell whose
         // item id is 5 gets the first background. With no selection, only a null item matches.
         if(Intrinsics.areEqual(selectedId, itemId)) {
            background = 2131165375;
         } else {
            background = 2131165878;
         }

         helper.setBackgroundRes(R.id.gift_buyer_item, background);
      }

      // Only user type 1 shows the count label. Every other type hides it.
      if(UserProfile.INSTANCE.getUserType2() == 1) {
         Integer giftId;
         if(item != null) {
            giftId = Integer.valueOf(item.getId());
         } else {
            giftId = null;
         }

         // The lookup uses the boxed gift id. An id missing from the map yields null, which is
         // treated like a zero count.
         Integer count = this.pagesAdapter.getNumMap().get(giftId);

         if(helper != null) {
            helper.setVisible(R.id.giftSellerItemNum, true);
         }

         // The label is first written with "0" so a recycled cell never keeps another gift's
         // count. Example: count 3 rewrites it with "3", while a count of 0, a negative count or
         // no entry leaves "0".
         String countFormat = AppUtilKt.getStringRes(this, 2131690042);
         Object[] args = new Object[]{"0"};
         String countText = String.format(countFormat, Arrays.copyOf(args, args.length));
         if(helper != null) {
            helper.setText(2131231102, countText);
         }

         if(count != null) {
            int countValue = count.intValue();
            if(countValue > 0) {
               countFormat = AppUtilKt.getStringRes(this, 2131690042);
               args = new Object[]{String.valueOf(countValue)};
               String positiveCountText = String.format(countFormat, Arrays.copyOf(args, args.length));
               if(helper != null) {
                  helper.setText(2131231102, positiveCountText);
               }
            }
         }
      } else if(helper != null) {
         helper.setVisible(R.id.giftSellerItemNum, false);
      }

   }
}
