/*
 * Adapts a NIM send result to two optional Kotlin callbacks. Each callback receives the message
 * that was sent, so the caller knows which send finished. Success calls the first callback; both
 * failure paths call the second before logging.
 */
package com.welbetec.greenchat.util;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.base.util.RxUtilsKt;
import kotlin.jvm.functions.Function1;

/**
 * 实现NIM回调接口
 */
public final class SendMessageCallback implements RequestCallback<Void> {
    final Function1 successCallback;
    final IMMessage message;
    final Function1 errorCallback;

    SendMessageCallback(Function1 successCallback, IMMessage message, Function1 errorCallback) {
        this.successCallback = successCallback;
        this.message = message;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(Void v) {
        Function1 callback = this.successCallback;
        if (callback != null) {
            callback.invoke(this.message);
        }
    }

    @Override
    public void onException(Throwable throwable) {
        Function1 callback = this.errorCallback;
        // The error callback runs before the log and the stack trace, and a null throwable is
        // accepted.
        if (callback != null) {
            callback.invoke(this.message);
        }
        RxUtilsKt.debugLog(this, "onException:" + throwable);
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onFailed(int i) {
        Function1 callback = this.errorCallback;
        if (callback != null) {
            callback.invoke(this.message);
        }
        // The failure code is only logged; the callback receives the message, not the code.
        RxUtilsKt.debugLog(this, "onFailed:" + i);
    }
}
