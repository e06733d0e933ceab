/*
 * Pairs the gift's EnjoyBean with the sender's name. Both references are stored as given,
 * unchecked and uncopied, and the final fields keep them from being replaced.
 */
package com.welbetec.greenchat.event2;

import com.welbetec.greenchat.bean.EnjoyBean;

/**
 * 收到礼物, 带礼物信息和送礼人的昵称
 */
public final class NewGiftEvent {
   private final EnjoyBean enjoyBean;
   private final String chatName;

   public NewGiftEvent(EnjoyBean enjoyBean, String chatName) {
      this.enjoyBean = enjoyBean;
      this.chatName = chatName;
   }

   public final EnjoyBean getEnjoyBean() {
      return this.enjoyBean;
   }

   public final String getChatName() {
      return this.chatName;
   }
}
