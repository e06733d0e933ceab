/*
 * Answers each batch of message receipts by posting MsgEvent(1) through PostEventTask 500 ms
 * later, without reading the receipts.
 */
package com.welbetec.greenchat.app;

import android.os.Handler;

import com.welbetec.greenchat.event2.MsgEvent;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.List;

final class MessageReceiptObserver<T> implements Observer<List<? extends MessageReceipt>> {

	public static final MessageReceiptObserver instance = new MessageReceiptObserver();

	@Override
	public final void onEvent(List<? extends MessageReceipt> infoList) {
		MsgEvent infoEvent = new MsgEvent(1);
		(new Handler()).postDelayed(new PostEventTask(infoEvent), 500L);

	}
}
