/*
 * Opens the recharge dialog with a caller-supplied tip as its title, paired with the recharge
 * label string.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R

/**
 * sendEnjoyBean 回调中以给定提示弹出充值对话框 Runnable
 */
class EnjoyTipRunnable(
    private val activity: VideoChatActivity,
    private val tip: String
) : Runnable {

    override fun run() {
        activity.initRechargeDialog(tip, activity.getString(R.string.recharge))
    }
}
