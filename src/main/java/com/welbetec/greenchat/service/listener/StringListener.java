package com.welbetec.greenchat.service.listener;

import io.socket.client.Ack;

/**
 * emit 的应答: 与事件监听一样, 把第一个参数按字符串交给 onMessage
 */
public abstract class StringListener extends DefaultStringListener implements Ack {
}
