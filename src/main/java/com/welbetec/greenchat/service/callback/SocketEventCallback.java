/*
 * Single-method interface, so a lambda or Kotlin SAM conversion can implement it.
 */
package com.welbetec.greenchat.service.callback;

/**
 * socket 事件回调: 事件名和它的字符串数据
 */
public interface SocketEventCallback {

    void onEvent(String event, String data);
}
