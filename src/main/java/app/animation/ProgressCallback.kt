/*
 * Listener that ProgressView notifies when its animation repeats or ends.
 */
package app.animation

/**
 * 动画播放回调
 */
interface ProgressCallback {
    fun onFinished()

    fun onRepeat()

    fun onProgress(index: Int, percent: Double)
}
