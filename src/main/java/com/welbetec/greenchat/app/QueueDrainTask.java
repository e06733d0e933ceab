package com.welbetec.greenchat.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Removes the head of an App's notification queue, has App process its notifications, and clears
 * the App's update flag once none remain.
 */
final class QueueDrainTask extends Lambda implements Function0 {

	final App app;

	@Override
	public Object invoke() {
		this.drain();
		return Unit.INSTANCE;
	}

	public final void drain() {
		App.getNotifications(this.app).remove(0);
		App.processNotifications(this.app);
		// Checked after processing; for example, a single queued entry drains to zero and the flag
		// becomes false.
		if (App.getNotifications(this.app).size() <= 0) {
			App.setUpdate(this.app, false);
		}

	}

	QueueDrainTask(App app) {
		super(0);
		this.app = app;
	}
}
