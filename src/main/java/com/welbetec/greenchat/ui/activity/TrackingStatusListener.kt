/*
 * Singleton face tracking status listener that ignores every status change.
 */
package com.welbetec.greenchat.ui.activity

import com.faceunity.FURenderer

/**
 * 人脸跟踪状态变化监听
 */
object TrackingStatusListener : FURenderer.TrackingStatusListener {

    override fun onTrackingStatusChanged(status: Int) {}
}
