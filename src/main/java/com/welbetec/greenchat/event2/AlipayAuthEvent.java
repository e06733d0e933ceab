/*
 * Immutable carrier of one authorization result. Both values are set once in the constructor, and
 * authCode is stored as given without a null check.
 */
package com.welbetec.greenchat.event2;

/**
 * 支付宝授权结果, 成功时带授权码
 */
public final class AlipayAuthEvent {
   private final boolean authSucceed;
   private final String authCode;

   public AlipayAuthEvent(boolean authSucceed, String authCode) {
      this.authSucceed = authSucceed;
      this.authCode = authCode;
   }

   public final boolean getAuthSucceed() {
      return this.authSucceed;
   }

   public final String getAuthCode() {
      return this.authCode;
   }
}
