/*
 * Immutable: the type is set once in the constructor and only read afterwards.
 */
package com.welbetec.greenchat.event2;

/**
 * 新消息或消息回执到来, type 为 1 时刷新最近会话
 */
public final class MsgEvent {
   private final int type;

   public MsgEvent(int type) {
      this.type = type;
   }

   public final int getType() {
      return this.type;
   }
}
