package com.welbetec.greenchat.ui.activity

/**
 * sendEnjoyBean 回调中弹出提示对话框 Runnable
 */
class EnjoyWarningRunnable(private val activity: VideoChatActivity) : Runnable {

    override fun run() {
        // Differs from EnjoyNoticeRunnable only in the string resource shown.
        val title = activity.getString(2131689649)
        activity.showCommonDialog(title)
    }
}
