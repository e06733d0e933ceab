/*
 * Shows the send_fail_tip string in the activity's common dialog. AllGiftResultHandler runs it for
 * code 23001.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R

class ShowCommonDialogAltRunnable(private val handler: AllGiftResultHandler) : Runnable {
    override fun run() {
        val msg = handler.activity.getString(R.string.send_fail_tip)
        handler.activity.showCommonDialog(msg)
    }
}
