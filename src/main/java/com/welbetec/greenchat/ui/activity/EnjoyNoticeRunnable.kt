/*
 * Shows the activity's common dialog, titled with the send_fail string resource.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R

/**
 * sendEnjoyBean 回调中弹出提示对话框 Runnable
 */
class EnjoyNoticeRunnable(private val activity: VideoChatActivity) : Runnable {

    override fun run() {
        val title = activity.getString(R.string.send_fail)
        activity.showCommonDialog(title)
    }
}
