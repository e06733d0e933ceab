/*
 * Shows a new buyer balance in both the gift dialog and the recharge balance view.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.util.GiftBalanceUpdater

/**
 * sendEnjoyBean 回调中更新余额 Runnable
 */
class EnjoyBalanceRunnable(
    private val activity: VideoChatActivity,
    private val cUserBalance: Int?
) : Runnable {

    override fun run() {
        // A null balance leaves both views untouched; giftDialog must be non-null here or the !!
        // throws.
        cUserBalance?.let {
            GiftBalanceUpdater.updateBalance(activity.giftDialog!!, it.toString())
            activity.rechargeBalance?.text = it.toString()
        }
    }
}
