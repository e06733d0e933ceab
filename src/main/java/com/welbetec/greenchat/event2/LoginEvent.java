/*
 * Carries one int that is set at construction and never changed. Java reads it through isSetPwd().
 */
package com.welbetec.greenchat.event2;

/**
 * 登录成功, isSetPwd 为登录返回的是否已设置密码
 */
public final class LoginEvent {
   private final int isSetPwd;

   public LoginEvent(int isSetPwd) {
      this.isSetPwd = isSetPwd;
   }

   public final int isSetPwd() {
      return this.isSetPwd;
   }
}
