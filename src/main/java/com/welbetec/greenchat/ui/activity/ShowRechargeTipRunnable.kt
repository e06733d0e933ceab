/*
 * Opens the activity's recharge dialog with the recharge_tip message and the recharge button
 * label. AllGiftResultHandler runs it for code 13004.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R

class ShowRechargeTipRunnable(private val handler: AllGiftResultHandler) : Runnable {
    override fun run() {
        val msg = handler.activity.getString(R.string.recharge_tip)
        val btn = handler.activity.getString(R.string.recharge)
        handler.activity.initRechargeDialog(msg, btn)
    }
}
