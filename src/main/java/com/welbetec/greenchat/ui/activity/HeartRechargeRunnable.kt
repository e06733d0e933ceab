/*
 * OrderHeartCallback posts this on code 17007 to open the recharge dialog with the low-balance
 * text.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.util.GiftBalanceUpdater

/**
 * 心跳回调中弹出充值对话框并更新余额 Runnable
 */
class HeartRechargeRunnable(
    private val activity: VideoChatActivity,
    private val text: String,
    private val cUserBalance: Int?
) : Runnable {

    override fun run() {
        activity.initRechargeDialog(text)
        // The dialog opens even when the balance is null; only the balance refresh is skipped.
        cUserBalance?.let {
            GiftBalanceUpdater.updateBalance(activity.giftDialog!!, it.toString())
            activity.rechargeBalance?.text = it.toString()
        }
    }
}
