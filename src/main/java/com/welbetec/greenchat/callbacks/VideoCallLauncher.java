/*
 * Opens the video chat screen in reply to a socket message for one order: the generic invoke casts
 * the message to BaseSocketBean and, for result code 1701, builds a VideoChatBean from the order's
 * callee fields and starts VideoChatActivity from the captured activity.
 */
package com.welbetec.greenchat.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.bean.VideoChatBean;
import com.welbetec.greenchat.bean.socketBean.BaseSocketBean;
import com.welbetec.greenchat.ui.activity.VideoChatActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class VideoCallLauncher extends Lambda implements Function1 {
   final Activity $activity;
   final OrderBean $order;

   VideoCallLauncher(Activity $activity, OrderBean $order) {
      super(1);
      this.$activity = $activity;
      this.$order = $order;
   }

   @Override
   public Object invoke(Object o) {
      invoke((BaseSocketBean) o);
      return Unit.INSTANCE;
   }

   public final void invoke(BaseSocketBean it) {
      // A null message or any other result code does nothing; unlike the other callbacks here,
      // null is tolerated rather than rejected.
      if(it != null && it.getResultCode() == 1701) {
         Intent intent = new Intent(this.$activity, VideoChatActivity.class);
         // The bean travels under the "CALL_BEAN" extra, with the literal "token", 0 and an empty
         // string filling three of its arguments.
         intent.putExtra("CALL_BEAN", new VideoChatBean(this.$order.getOrderRedisId(), "token", this.$order.getCalledPortrait(), this.$order.getCalledNickName(), this.$order.getCalledUserId(), 0, "", this.$order.getPrice(), this.$order.getCalledGradeHeadUrl()));
         this.$activity.startActivity(intent);
      }

   }
}
