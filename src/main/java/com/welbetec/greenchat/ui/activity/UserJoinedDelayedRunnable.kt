/*
 * Starts the call timer. When callBean type is 0, it also sets orderStatus to 2 and starts the
 * order heartbeat.
 */
package com.welbetec.greenchat.ui.activity

/**
 * 远端用户加入后延迟开始计时，主叫时开始订单心跳
 */
class UserJoinedDelayedRunnable(private val activity: VideoChatActivity) : Runnable {

    override fun run() {
        activity.setupTime()
        val cb = activity.callBean
        if (cb != null && cb.type == 0) {
            activity.orderStatus = 2
            activity.orderHeart()
        }
    }
}
