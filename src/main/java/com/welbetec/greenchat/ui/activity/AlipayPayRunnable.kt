/*
 * run makes one blocking PayTask.payV2 call, then posts its return value unchanged as obj of a
 * Message whose what is SDK_PAY_FLAG; the receiving handler must check that same value, 1.
 */
package com.welbetec.greenchat.ui.activity

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask

/**
 * 在子线程调起支付宝支付，结果交给 PayResultHandler
 */
class AlipayPayRunnable(
    private val activity: Activity,
    private val orderInfo: String,
    private val handler: Handler
) : Runnable {

    companion object {
        // PayResultHandler 中支付结果的消息类型
        private const val SDK_PAY_FLAG = 1
    }

    override fun run() {
        val result = PayTask(activity).payV2(orderInfo, true)
        handler.sendMessage(Message.obtain(handler, SDK_PAY_FLAG, result))
    }
}
