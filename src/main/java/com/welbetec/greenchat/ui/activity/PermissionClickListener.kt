/*
 * Click handler that returns early for a user who is not logged in. Otherwise it requests camera,
 * microphone and storage permissions, with CreateOrderAction as the follow-up.
 */
package com.welbetec.greenchat.ui.activity

import android.view.View

import com.welbetec.greenchat.callbacks.checkLogin
import com.yanzhenjie.permission.runtime.Permission

class PermissionClickListener(val activity: ChatActivity) : View.OnClickListener {
	override fun onClick(view: View?) {
		if (!checkLogin(activity)) {
			return
		}
		val permission = Permission.Group.CAMERA +
				Permission.Group.MICROPHONE +
				Permission.Group.STORAGE
		activity.checkPermissom(permission, CreateOrderAction(this@PermissionClickListener))
	}
}
