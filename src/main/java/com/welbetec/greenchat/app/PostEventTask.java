/*
 * Runnable holding one MsgEvent, which it posts to the default EventBus each time run is called,
 * so the same event can be posted again.
 */
package com.welbetec.greenchat.app;

import com.welbetec.greenchat.event2.MsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the message event to EventBus when run, for the delayed refresh of the recent contacts.
 */
final class PostEventTask implements Runnable {
	final MsgEvent event;

	PostEventTask(MsgEvent event) {
		this.event = event;
	}

	@Override
	public final void run() {
		EventBus.getDefault().post(this.event);
	}
}
