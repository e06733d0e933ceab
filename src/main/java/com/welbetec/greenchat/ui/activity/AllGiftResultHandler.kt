/*
 * Parses a socket reply into a BaseSocketBean and, depending on its result code, queues a UI
 * reaction on the activity. The Runnable classes it creates reach the activity back through this
 * handler.
 */
package com.welbetec.greenchat.ui.activity

import android.os.Handler
import app.statusbar.RequestHelper.INSTANCE as RequestHelper
import com.welbetec.greenchat.bean.EnjoyBean
import com.welbetec.greenchat.bean.socketBean.BaseSocketBean

class AllGiftResultHandler(
    val activity: ChatActivity,
    val enjoy: EnjoyBean
) : (String?) -> Unit {
    override operator fun invoke(str: String?) {
        val bean = if (str != null) RequestHelper.fromJson(str, BaseSocketBean::class.java) else null
        // A null input, or any code not listed here, matches no branch, so nothing runs.
        when (bean?.resultCode) {
            13004 -> activity.runOnUiThread(ShowRechargeTipRunnable(this))

            13008 -> activity.runOnUiThread(ShowCommonDialogRunnable(this))

            23001 -> activity.runOnUiThread(ShowCommonDialogAltRunnable(this))

            // Here bean is non-null because its code matched.
            1300 -> {
                activity.runOnUiThread { activity.sendCombo(enjoy) }
                Handler(activity.mainLooper).post(DismissGiftDialogRunnable(this))
                activity.runOnUiThread(UpdateBalanceRunnable(this, bean!!))
            }
        }
    }
}
