/*
 * Receives the result of a NIM login. On success it logs the result, then asks ChatHelper to send
 * the welcome message and save the service accounts, in that order, using the context given at
 * construction. Failures and exceptions are only logged.
 */
package com.welbetec.greenchat.util;

import android.content.Context;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.base.util.RxUtilsKt;

/**
 * 实现NIM登录回调接口
 */
public final class LoginCallback implements RequestCallback<LoginInfo> {
    final Context context;

    LoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        RxUtilsKt.debugLog(this, "登录成功");
        ChatHelper.INSTANCE.sendWelcomeMessage(this.context);
        ChatHelper.INSTANCE.saveServiceAccounts(this.context);
    }

    @Override
    public void onException(Throwable throwable) {
        RxUtilsKt.debugLog(this, "登录异常");
        throwable.printStackTrace();
    }

    @Override
    public void onFailed(int i) {
        RxUtilsKt.debugLog(this, "登录失败:" + i);
    }
}
