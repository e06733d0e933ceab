/*
 * Shows the send_fail string in the activity's common dialog. AllGiftResultHandler runs it for
 * code 13008.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R

class ShowCommonDialogRunnable(private val handler: AllGiftResultHandler) : Runnable {
    override fun run() {
        val msg = handler.activity.getString(R.string.send_fail)
        handler.activity.showCommonDialog(msg)
    }
}
