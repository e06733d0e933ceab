/*
 * OrderHeartCallback posts this on code 1701 to show the buyer balance in the gift dialog and the
 * recharge view.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.util.GiftBalanceUpdater

/**
 * 心跳回调中更新余额 Runnable
 */
class HeartBalanceRunnable(
    private val activity: VideoChatActivity,
    private val cUserBalance: Int?
) : Runnable {

    override fun run() {
        // A null balance skips both updates; giftDialog must already exist.
        cUserBalance?.let {
            GiftBalanceUpdater.updateBalance(activity.giftDialog!!, it.toString())
            activity.rechargeBalance?.text = it.toString()
        }
    }
}
