/*
 * Callback that gets an event name together with its data as a string.
 */
package com.welbetec.greenchat.event;

/**
 * @ClassName EventCallback
 */
public interface EventCallback {

    void onEvent(String event,String data);

}
