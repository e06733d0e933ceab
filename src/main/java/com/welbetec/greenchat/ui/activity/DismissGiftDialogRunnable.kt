/*
 * Reaches the dialog through the handler's activity; a null giftDialog makes run do nothing.
 */
package com.welbetec.greenchat.ui.activity

/**
 * Dismisses the chat gift dialog after a gift went through (result code 1300).
 */
class DismissGiftDialogRunnable(private val handler: AllGiftResultHandler) : Runnable {
    override fun run() {
        handler.activity.giftDialog?.dismiss()
    }
}
