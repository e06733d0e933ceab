/*
 * Plays a frame sequence in an ImageView by running a linear ValueAnimator over frame indices,
 * with ProgressUpdateListener handling each update. Every play call builds a fresh animator from
 * the model and the current loops value, so changing loops affects only later plays.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.animation.model.ProgressModel

/**
 * 逐帧播放一段动画，进度、重复与结束交给 callback
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    var callback: ProgressCallback? = null

    // 播放次数
    var loops = 1

    fun play(model: ProgressModel) {
        val animator = ValueAnimator.ofInt(0, model.count - 1)
        animator.interpolator = LinearInterpolator()
        // Each frame lasts 1/FPS seconds: 60 frames at 20 FPS give 3000 ms per pass.
        animator.duration = model.count * 1000L / FPS
        // loops 1 gives 0 repeats and one pass, loops 3 gives two repeats, and loops 0 gives -1,
        // which ValueAnimator treats as repeating forever.
        animator.repeatCount = loops - 1
        animator.addUpdateListener(ProgressUpdateListener(animator, this, model, ProgressHolder(model), false))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }

            override fun onAnimationEnd(animation: Animator) {
                callback?.onFinished()
            }
        })
        animator.start()
    }

    companion object {
        const val FPS = 20
    }
}
