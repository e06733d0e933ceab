package com.welbetec.greenchat.ui.activity

/**
 * sendEnjoyBean 回调中弹出充值对话框 Runnable
 */
class EnjoyNoBalanceRunnable(private val activity: VideoChatActivity) : Runnable {

    override fun run() {
        val title = activity.getString(2131690051)
        // The second argument matches EnjoyTipRunnable; only the title differs.
        activity.initRechargeDialog(title, activity.getString(2131690053))
    }
}
