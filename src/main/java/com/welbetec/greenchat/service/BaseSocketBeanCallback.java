/*
 * Turns the JSON text of a socket acknowledgement into a BaseSocketBean for a caller's callback;
 * SocketService.SocketBinder.sendCallRequest wraps its onSuccess in it before emitting.
 */
package com.welbetec.greenchat.service;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.socketBean.BaseSocketBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BaseSocketBeanCallback extends Lambda implements Function1 {
    final Function1 callback;

    BaseSocketBeanCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((String)it);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // A null response is not parsed, so the callback receives null.
        BaseSocketBean socketBean = it != null?RequestHelper.INSTANCE.fromJson(it, BaseSocketBean.class):null;
        // Called without a null check, so the wrapped callback must be non-null.
        this.callback.invoke(socketBean);
    }
}
