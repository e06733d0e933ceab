/*
 * Binds one home card that shows an optional star rating, a two-step cover image, a call-me block,
 * a video badge, nickname, comment, price, and status drawable and text. What the call-me block
 * shows depends on the global UserProfile user type. Whether the unit price shows depends on
 * VideoConfig. Both are read at bind time, so a change takes effect only when cards are rebound.
 */
package com.welbetec.greenchat.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.config2.VideoConfig;
import com.welbetec.greenchat.util.ImageUrls;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDataBuyerAdapter extends BaseQuickAdapter<HomeDataBean, BaseViewHolder> {
   /**
    * Used to format the price string in convert and returned by getContext.
    */
   private final Context context;

   public HomeDataBuyerAdapter(Context context, List<HomeDataBean> datas) {
      super(2131427426, datas);
      this.context = context;
   }

   public final Context getContext() {
      return this.context;
   }

   @Override
   protected void convert(BaseViewHolder helper, HomeDataBean item) {
      if(helper == null) {
         Intrinsics.throwNpe();
      }

      SimpleDraweeView header = (SimpleDraweeView)helper.getView(2131231121);
      if(header == null) {
         Intrinsics.throwNpe();
      }

      if(helper == null) {
         Intrinsics.throwNpe();
      }

      RatingBar ratingBar = (RatingBar)helper.getView(2131231132);
      if(ratingBar == null) {
         Intrinsics.throwNpe();
      }

      // the rating bar is only shown when the item has a star count
      ratingBar.setVisibility(8);
      if(item != null) {
         Integer star = item.getStar();
         if(star != null) {
            int starCount = star.intValue();
            // The star count sets both the number of stars and the rating, so the bar always shows
            // full: star 4 shows 4 of 4 filled.
            ratingBar.setNumStars(starCount);
            ratingBar.setRating((float)starCount);
            ratingBar.setVisibility(0);
         }
      }

      // small cover first, full cover afterwards
      Uri lowResUri = Uri.parse(ImageUrls.Companion.resizedUrl(item != null ? item.getCover() : null, ImageUrls.Companion.getIMG_20()));
      Uri coverUri = Uri.parse(item != null ? item.getCover() : null);
      PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
      builder.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
      // Passing the old controller lets Fresco reuse it when the card is recycled.
      builder.setImageRequest(ImageRequest.fromUri(coverUri)).setOldController(header.getController());
      AbstractDraweeController controller = builder.build();
      header.setController(controller);
      // For user type 1, the call-me view and the homeIteBuyerView view are hidden. For any other
      // type both are shown, and their content depends on isUp.
      if(UserProfile.INSTANCE.getUserType2() == 1) {
         if(helper != null) {
            helper.setGone(R.id.homeItemCallMe, false);
         }

         if(helper != null) {
            helper.setGone(R.id.homeIteBuyerView, false);
         }
      } else {
         if(helper != null) {
            helper.setGone(R.id.homeItemCallMe, true);
         }

         if(helper != null) {
            helper.setGone(R.id.homeIteBuyerView, true);
         }

         // When isUp is 1, the call-me view gets the new background and a fixed string resource.
         // Otherwise it shows the answer rate.
         if(item != null && item.isUp() == 1) {
            if(helper != null) {
               helper.setBackgroundRes(R.id.homeItemCallMe, R.drawable.home_call_me_new_bg);
            }

            if(helper != null) {
               helper.setText(2131231120, 2131689728);
            }
         } else {
            if(helper != null) {
               helper.setBackgroundRes(R.id.homeItemCallMe, R.drawable.home_call_me_bg);
            }

            String answerRate;
            if(item != null) {
               // The answer rate is integer-divided by 100: 8750 becomes "87", then "87%". A null
               // item yields "null%".
               answerRate = Integer.valueOf(item.getAnswerRate() / 100).toString();
            } else {
               answerRate = null;
            }

            answerRate = answerRate + "%";
            if(helper != null) {
               helper.setText(2131231120, answerRate);
            }
         }
      }

      if(item != null && item.isHaveVideo() == 1) {
         if(helper != null) {
            helper.setGone(R.id.homeItemVideo, true);
         }
      } else if(helper != null) {
         helper.setGone(R.id.homeItemVideo, false);
      }

      if(helper != null) {
         helper.setText(2131231130, item != null ? item.getNickName() : null);
      }

      if(helper != null) {
         helper.setText(2131231131, item != null ? item.getComment() : null);
      }

      if(helper != null) {
         // This default status text is always replaced, because every branch of the status check
         // below sets the same view again.
         helper.setText(2131231133, 2131690015);
      }

      // The price is formatted into a string resource with one argument. For a null item that
      // argument is the text "null".
      String price = this.context.getString(2131689881, new Object[]{String.valueOf(item != null ? Integer.valueOf(item.getPrice()) : null)});
      if(helper != null) {
         helper.setText(2131231134, price);
      }

      // status drawable and status text; values other than 2 and 3 get the defaults
      Integer status = item != null ? item.getStatus() : null;
      // Status 1 is handled by the final else, with the same drawable and text as the fallback.
      // Example: status 3 sets user_state_busy and its own status string.
      if(status == null || status.intValue() != 1) {
         if(status != null && status.intValue() == 2) {
            if(helper != null) {
               helper.setBackgroundRes(R.id.itemState, R.drawable.user_state_offline);
            }

            if(helper != null) {
               helper.setText(2131231133, 2131690015);
            }
         } else if(status != null && status.intValue() == 3) {
            if(helper != null) {
               helper.setBackgroundRes(R.id.itemState, R.drawable.user_state_busy);
            }

            if(helper != null) {
               helper.setText(2131231133, 2131690013);
            }
         } else {
            if(helper != null) {
               helper.setBackgroundRes(R.id.itemState, R.drawable.user_state_free);
            }

            if(helper != null) {
               helper.setText(2131231133, 2131690014);
            }
         }
      } else {
         if(helper != null) {
            helper.setBackgroundRes(R.id.itemState, R.drawable.user_state_free);
         }

         if(helper != null) {
            helper.setText(2131231133, 2131690014);
         }
      }

      // A ShowPrice of 0 hides the unit price on every card. Any other value shows it.
      if(VideoConfig.instance.getShowPrice() == 0) {
         if(helper != null) {
            helper.setGone(R.id.homeItemUnitPrice, false);
         }
      } else if(helper != null) {
         helper.setGone(R.id.homeItemUnitPrice, true);
      }

   }
}
