/*
 * Receives each incoming message, throws if it is null via the Kotlin null check, then reads its
 * type and the video enum constant.
 */
package com.welbetec.greenchat.app;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import kotlin.jvm.internal.Intrinsics;

final class MessageTypeObserver<T> implements Observer<IMMessage> {

	public static final MessageTypeObserver instance = new MessageTypeObserver();

	@Override
	public final void onEvent(IMMessage msg) {
		Intrinsics.checkExpressionValueIsNotNull(msg, "msg");
		msg.getMsgType();
		MsgTypeEnum video = MsgTypeEnum.video;
	}
}
