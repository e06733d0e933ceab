/*
 * Message callback that ignores the IMMessage it receives, so invoking it has no effect.
 */
package com.welbetec.greenchat.ui.activity

import com.netease.nimlib.sdk.msg.model.IMMessage

object SendMessageNoOpCallback : (IMMessage) -> Unit {
    override operator fun invoke(msg: IMMessage) {
        // no-op
    }
}
