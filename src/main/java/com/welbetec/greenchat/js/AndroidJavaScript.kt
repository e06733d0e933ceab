/*
 * Exposes WebViewActivity methods to page script. JavascriptInterface methods run off the UI
 * thread, so bindAlipay and unbindAlipay post their work with runOnUiThread. getPayInfo reads
 * payInfo directly on the calling thread.
 */
package com.welbetec.greenchat.js

import android.webkit.JavascriptInterface
import com.welbetec.greenchat.ui.activity.WebViewActivity

/**
 * 网页中的 window.android: 支付页的下单信息, 支付宝的绑定与解绑
 */
class AndroidJavaScript(private val activity: WebViewActivity) {

    @JavascriptInterface
    fun getPayInfo(): String = activity.payInfo

    // 授权绑定支付宝, 结果由网页页面的 refreshShare() 刷新
    @JavascriptInterface
    fun bindAlipay() = activity.runOnUiThread { activity.getBindSign() }

    @JavascriptInterface
    fun unbindAlipay() = activity.runOnUiThread { activity.showUnbindDialog() }
}
