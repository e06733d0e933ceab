/*
 * Bridges the auth SDK's token callbacks to LoginHomeActivity: a success hands the token to
 * doShortcutLogin and a failure shows a toast, both posted to the activity's UI thread.
 */
package com.welbetec.greenchat.ui.activity

import app.base.util.showToast
import com.mobile.auth.gatewayauth.TokenResultListener
import com.welbetec.greenchat.R
import org.json.JSONObject

/**
 * 一键登录取号结果：拿到 token 后用它登录
 */
class ShortcutTokenListener(private val activity: LoginHomeActivity) : TokenResultListener {
	override fun onTokenSuccess(result: String?) {
		// The result is a JSON object; only a non-empty "token" logs in
		val token = JSONObject(result ?: "{}").optString("token")
		// A null result is parsed as an empty object, so it is dropped like a result that has no
		// token.
		if (token.isNotEmpty()) {
			activity.runOnUiThread { activity.doShortcutLogin(token) }
		}
	}

	override fun onTokenFailed(result: String?) {
		activity.runOnUiThread { activity.showToast(activity.getString(R.string.login_by_shortcut_failed)) }
	}
}
