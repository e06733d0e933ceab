/*
 * Wraps another one-argument function so it can be used where a Function1<BaseResult, Unit> is
 * needed. Each invoke passes the BaseResult to it and returns Unit.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForwardingResultCallback extends Lambda<Unit> implements Function1<BaseResult, Unit> {
    final Function1 callback;

    ForwardingResultCallback(Function1 receiver) {
        super(1);
        this.callback = receiver;
    }

    @Override
    public Unit invoke(BaseResult it) {
        // Whatever the wrapped function returns is discarded.
        ForwardingResultCallback.this.callback.invoke(it);
        return Unit.INSTANCE;
    }
}
