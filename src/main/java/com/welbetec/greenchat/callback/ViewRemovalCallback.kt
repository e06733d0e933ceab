/*
 * Progress callback that removes the finished ProgressView from its parent unless the activity is
 * finishing; repeats are only logged and progress updates are ignored.
 */
package com.welbetec.greenchat.callback

import android.app.Activity
import android.view.ViewGroup
import app.animation.ProgressCallback
import app.animation.ProgressView
import app.base.util.debugLogPair

class ViewRemovalCallback(private val activity: Activity, private val view: ProgressView) : ProgressCallback {

    override fun onFinished() {

        debugLogPair(this, EnjoyAnimationHelper.tag, "onFinished")
        if (!activity.isFinishing) {

            val parent = view.parent as ViewGroup
            parent.removeView(view)
        }
    }

    override fun onRepeat() {

        debugLogPair(this, EnjoyAnimationHelper.tag, "onRepeat")
    }

    override fun onProgress(index: Int, percent: Double) {
    }
}
