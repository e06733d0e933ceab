/*
 * Binds one event name to a SocketEventCallback. Each string that reaches onMessage is forwarded
 * together with that fixed name, so several dispatchers can share one callback and still tell
 * their events apart.
 */
package com.welbetec.greenchat.event;

import com.welbetec.greenchat.service.listener.DefaultStringListener;
import com.welbetec.greenchat.service.callback.SocketEventCallback;

/**
 * @ClassName SocketEventDispatcher
 */
public final class SocketEventDispatcher extends DefaultStringListener {
    private final String tag = "******ConnectEmitter";

    private final SocketEventCallback listener;
    private final String eventName;

    @Override
    public void onMessage(String arg) {
        listener.onEvent(eventName,arg);
    }

    public SocketEventDispatcher(String eventName, SocketEventCallback listener) {
        // Both fields are final and set only here, so a dispatcher always reports the same name to
        // the same callback.
        super();
        this.eventName = eventName;
        this.listener = listener;
    }
}
