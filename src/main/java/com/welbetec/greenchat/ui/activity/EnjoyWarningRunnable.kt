/*
 * Shows the common dialog titled with send_fail_tip; it differs from EnjoyNoticeRunnable only in
 * that string.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R

/**
 * sendEnjoyBean 回调中弹出提示对话框 Runnable
 */
class EnjoyWarningRunnable(private val activity: VideoChatActivity) : Runnable {

    override fun run() {
        val title = activity.getString(R.string.send_fail_tip)
        activity.showCommonDialog(title)
    }
}
