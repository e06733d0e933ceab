/*
 * Opens the recharge dialog, with the recharge tip string as its title and the recharge label as
 * its second argument.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R

/**
 * sendEnjoyBean 回调中弹出充值对话框 Runnable
 */
class EnjoyNoBalanceRunnable(private val activity: VideoChatActivity) : Runnable {

    override fun run() {
        val title = activity.getString(R.string.recharge_tip)
        activity.initRechargeDialog(title, activity.getString(R.string.recharge))
    }
}
