/*
 * Stores one EventCallback given at construction. The final field keeps it from being replaced
 * later.
 */
package com.welbetec.greenchat.event;

/**
 * @ClassName Emitter
 * Holds the callback that socket events are handed to; null when nobody listens.
 */
public final class Emitter {
    private final EventCallback callback;

    public Emitter(EventCallback callback) {
        this.callback = callback;
    }
}
