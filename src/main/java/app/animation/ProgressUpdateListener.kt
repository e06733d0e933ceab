/*
 * Copies each animator frame's Int value into the shared ProgressHolder and reports it, with a
 * completion fraction, to the host's callback when one is set.
 */
package app.animation

import android.animation.ValueAnimator
import app.animation.model.ProgressModel

internal class ProgressUpdateListener(
        private val animator: ValueAnimator,
        private val host: ProgressView,
        private val progressModel: ProgressModel,
        private val progressHolder: ProgressHolder,
        private val reverse: Boolean)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        progressHolder.progress = animator.animatedValue as Int

        host.callback?.run {

            // The index is zero-based, so progress 4 with count 10 gives 0.5.
            onProgress(progressHolder.progress, (progressHolder.progress + 1).toDouble() / progressHolder.model.count)
        }
    }
}
