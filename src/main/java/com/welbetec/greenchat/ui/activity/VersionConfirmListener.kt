/*
 * Confirm button of the update dialog: closes MainActivity's versionDialog if one is set, then
 * starts the APK download with the given URL and force flag.
 */
package com.welbetec.greenchat.ui.activity

import android.view.View

/**
 * 版本更新弹窗的确认按钮：关闭弹窗并开始下载
 */
class VersionConfirmListener(
	private val activity: MainActivity,
	private val apkUrl: String,
	private val isForceUpdate: Boolean
) : View.OnClickListener {
	override fun onClick(view: View?) {
		activity.versionDialog?.dismiss()
		activity.downloadApk(apkUrl, isForceUpdate)
	}
}
