/*
 * Initializes the renderer at most once, guarded by the activity's mFUInit flag.
 */
package com.welbetec.greenchat.ui.activity

/**
 * 首次 attach 时初始化渲染器的 Runnable
 */
class AttachedToWindowRunnable(private val activity: VideoChatActivity) : Runnable {

    override fun run() {
        // The flag is set even if mFURenderer is null, so later runs skip initialization.
        if (!activity.mFUInit) {
            activity.mFUInit = true
            activity.mFURenderer?.initRenderer()
        }
    }
}
