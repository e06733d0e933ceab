/*
 * Listens for the local view attaching to a window and schedules renderer initialization then.
 */
package com.welbetec.greenchat.ui.activity

import android.view.View

/**
 * LocalSurfaceView attach 状态监听
 */
class AttachStateListener(private val activity: VideoChatActivity) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // queueEvent runs the work on the surface view's render thread; a null view skips it.
        activity.localSurfaceView?.queueEvent(AttachedToWindowRunnable(activity))
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
