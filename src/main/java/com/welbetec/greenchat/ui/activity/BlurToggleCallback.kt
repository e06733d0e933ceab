/*
 * Request callback that flips the local blur flag, then applies it on the UI thread.
 */
package com.welbetec.greenchat.ui.activity

/**
 * 本地模糊切换回调
 */
class BlurToggleCallback(private val activity: VideoChatActivity) : (String?) -> Unit {

    override fun invoke(response: String?) {
        // The response is ignored, so any completion toggles the flag.
        activity.ifLocalBlur = !activity.ifLocalBlur
        activity.runOnUiThread(BlurToggleRunnable(activity))
    }
}
