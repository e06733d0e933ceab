/*
 * Receives status code changes, throws on a null code via the Kotlin null check, and reads its
 * numeric value without acting on it.
 */
package com.welbetec.greenchat.app;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import kotlin.jvm.internal.Intrinsics;

final class StatusCodeObserver<T> implements Observer<StatusCode> {

    public static final StatusCodeObserver instance = new StatusCodeObserver();

    @Override
    public final void onEvent(StatusCode code) {
        Intrinsics.checkExpressionValueIsNotNull(code, "code");
        code.getValue();
    }
}
