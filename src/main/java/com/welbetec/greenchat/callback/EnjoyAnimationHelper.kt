/*
 * Shows a gift picture centred over the activity content and plays it through a ProgressView, and
 * ViewRemovalCallback receives the view's repeat and finish events.
 */
package com.welbetec.greenchat.callback

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.animation.ProgressView
import app.animation.model.ProgressModel
import com.bumptech.glide.Glide
import com.welbetec.greenchat.bean.EnjoyBean

/**
 * 礼物动画: 在页面中央播放一次收到的礼物, 播完移除
 */
object EnjoyAnimationHelper {

    const val tag = "EnjoyAnimationHelper"

    // 动画时长(秒)
    private const val SECONDS = 3

    fun showOnMainThread(activity: Activity, bean: EnjoyBean?) {
        activity.runOnUiThread {
            // Checked on the UI thread, so a null bean or an activity that has started finishing
            // shows nothing.
            if (bean == null || activity.isFinishing) {
                return@runOnUiThread
            }
            val view = ProgressView(activity)
            // A square half the screen width: a screen 1080 px wide gives 540 × 540.
            val size = activity.resources.displayMetrics.widthPixels / 2
            activity.findViewById<ViewGroup>(android.R.id.content)
                ?.addView(view, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            Glide.with(activity).load(bean.pictureUrl).into(view)
            view.callback = ViewRemovalCallback(activity, view)
            // 20 FPS × 3 s gives 60 frames and one 3000 ms pass, since loops stays 1.
            view.play(ProgressModel(ProgressView.FPS * SECONDS))
        }
    }
}
