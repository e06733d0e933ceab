/*
 * Turns any first argument into text through String.valueOf, so non-String values arrive as their
 * toString form; further arguments are ignored.
 */
package com.welbetec.greenchat.service.listener;

import io.socket.emitter.Emitter;

/**
 * socket 事件监听: 把第一个参数按字符串交给 onMessage, 没有参数时(如 connect)为 null
 */
public abstract class DefaultStringListener implements Emitter.Listener {

    public abstract void onMessage(String msg);

    @Override
    public void call(Object... args) {
        onMessage(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null);
    }
}
