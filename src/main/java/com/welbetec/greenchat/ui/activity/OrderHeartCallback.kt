/*
 * Handles each order heartbeat response by resetting the failure counter, parsing the JSON into a
 * BaseSocketBean and branching on its result code. Code 1701 refreshes the shown balance. Code
 * 17007 warns of low balance and offers a recharge. Any other code, including a null or unparsed
 * response, hangs up and closes the call unless orderStatus is 4. UI work is posted to the UI
 * thread, either through the Runnable classes or through an inline lambda.
 */
package com.welbetec.greenchat.ui.activity

import com.welbetec.greenchat.R
import app.statusbar.RequestHelper.INSTANCE as RequestHelper
import com.welbetec.greenchat.bean.socketBean.BaseSocketBean
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile

/**
 * 订单心跳回调
 */
class OrderHeartCallback(private val activity: VideoChatActivity) : (String?) -> Unit {

    override fun invoke(response: String?) {
        // Any response counts as a live heartbeat, so the failure count restarts at zero before
        // parsing.
        activity.videoHeartFailNum = 0
        val socketBean = response?.let {
            RequestHelper.fromJson(it, BaseSocketBean::class.java)
        }
        when (socketBean?.resultCode) {
            1701 -> {
                if (UserProfile.getUserType() == 1 || activity.orderStatus == 4) return
                if (null != socketBean?.dataCollection) {
                    var cUserBalance: Int? = null
                    // If dataObject is null, cUserBalance stays null and HeartBalanceRunnable
                    // changes nothing.
                    socketBean?.dataObject?.let { cUserBalance = it.getInt("buyerMoney") }
                    activity.runOnUiThread(HeartBalanceRunnable(activity, cUserBalance))
                }
            }
            17007 -> {
                if (UserProfile.getUserType() == 1) return
                if (null != socketBean?.dataCollection) {
                    var cUserBalance: Int? = null
                    var cMinutes: String? = null
                    socketBean?.dataObject?.let {
                        cMinutes = it.getString("minutes")
                        cUserBalance = it.getInt("buyerMoney")
                    }
                    // cMinutes is formatted into video_chat_balance_low; toString() turns a null
                    // value into the text "null".
                    val title = activity.getString(R.string.video_chat_balance_low, cMinutes.toString())
                    activity.runOnUiThread(HeartRechargeRunnable(activity, title, cUserBalance))
                }
            }
            else -> {
                // A null socketBean also lands here; hang-up code 2 is sent before the activity
                // closes.
                if (activity.orderStatus != 4) activity.runOnUiThread {
                    activity.socketCallHangUp(2)
                    activity.close()
                }
            }
        }
    }
}
