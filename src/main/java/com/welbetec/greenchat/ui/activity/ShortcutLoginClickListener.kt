/*
 * Click listener that calls shortcutLogin on the LoginHomeActivity it was built with, whichever
 * view is clicked.
 */
package com.welbetec.greenchat.ui.activity

import android.view.View

/**
 * 一键登录按钮
 */
class ShortcutLoginClickListener(private val activity: LoginHomeActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		activity.shortcutLogin()
	}
}
