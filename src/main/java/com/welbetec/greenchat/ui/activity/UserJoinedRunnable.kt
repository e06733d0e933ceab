/*
 * Reacts to a remote user joining. For type 0 calls it shrinks the local preview and hides the
 * call view. When the joiner is the expected peer, it starts showing the remote video.
 */
package com.welbetec.greenchat.ui.activity

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import com.welbetec.greenchat.R

/**
 * 远端用户加入时切换画面布局并显示远端视频
 */
class UserJoinedRunnable(private val activity: VideoChatActivity, private val uid: Int) : Runnable {

    override fun run() {
        val cb = activity.callBean
        if (cb != null && cb.type == 0) {
            val localParent = activity.findViewById<RelativeLayout>(R.id.localVideoView)
            localParent.layoutParams = activity.minLP
            activity.findViewById<View>(R.id.videoCallView).visibility = View.GONE
        }
        // uid is compared as a string to callBean.uId; any other joiner, or a null callBean,
        // leaves the timeout running.
        if (uid.toString() == activity.callBean?.uId) {
            activity.timeOutTimer?.cancel()
            activity.setupRemoteVideo(uid)
            activity.findViewById<View>(R.id.videoMenu).visibility = View.VISIBLE
            // Handler() binds to the current thread's looper; the timer and heartbeat start 5000
            // ms later.
            Handler().postDelayed(UserJoinedDelayedRunnable(activity), 5000)
        }
    }
}
