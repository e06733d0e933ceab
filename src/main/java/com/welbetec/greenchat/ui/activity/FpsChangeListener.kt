/*
 * Singleton FPS listener for the renderer that ignores every reported fps and render time.
 */
package com.welbetec.greenchat.ui.activity

import com.faceunity.FURenderer

/**
 * FURenderer FPS 变化监听
 */
object FpsChangeListener : FURenderer.FpsListener {

    override fun onFpsChange(fps: Double, renderTime: Double) {}
}
