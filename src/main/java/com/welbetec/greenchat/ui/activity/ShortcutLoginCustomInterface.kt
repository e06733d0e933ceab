/*
 * Stateless singleton implementing the auth SDK's CustomInterface; its onClick has no body, so the
 * control it is registered for reacts to nothing.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Context
import com.mobile.auth.gatewayauth.CustomInterface

/**
 * 一键登录页上注册的自定义控件 "my_tv"：点击不做处理
 */
object ShortcutLoginCustomInterface : CustomInterface {
	override fun onClick(context: Context?) {
	}
}
