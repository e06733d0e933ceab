/*
 * Flags an IM message as failed by setting MSG_ERROR in its local extension, then saves it
 * locally.
 */
package com.welbetec.greenchat.ui.activity

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage

object MarkMessageErrorCallback : (IMMessage) -> Unit {
	override operator fun invoke(msg: IMMessage) {
		// Reusing the existing map keeps its other keys.
		val extension = msg.localExtension ?: HashMap<String, Any>()
		extension.put("MSG_ERROR", true)
		msg.localExtension = extension
		NIMClient.getService(MsgService::class.java).saveMessageToLocal(msg, false)
	}
}
