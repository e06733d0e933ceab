/*
 * Applies the activity's current blur setting; BlurToggleCallback posts it to the UI thread.
 */
package com.welbetec.greenchat.ui.activity

/**
 * 本地模糊切换 Runnable
 */
class BlurToggleRunnable(private val activity: VideoChatActivity) : Runnable {

    override fun run() {
        activity.setBlur()
    }
}
