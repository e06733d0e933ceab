/*
 * Forwards the two state strings from page script straight to WebViewActivity. Unlike
 * AndroidJavaScript, it does not switch to the UI thread, so these calls run on the WebView's
 * script thread.
 */
package com.welbetec.greenchat.js

import android.webkit.JavascriptInterface
import com.welbetec.greenchat.ui.activity.WebViewActivity

/**
 * 网页中的 window.lobo: 在线状态与排行榜状态的切换, 结果由网页的 refreshState()/refreshGrade() 刷新
 */
class LoboJavaScript(private val activity: WebViewActivity) {

    @JavascriptInterface
    fun cloakingStatusSwitch(state: String) = activity.cloakingStatusSwitch(state)

    @JavascriptInterface
    fun changeRankingState(state: String) = activity.changeRankingState(state)
}
