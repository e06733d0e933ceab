/*
 * Callback that PermissionClickListener passes to checkPermissom. It posts createOrder to the
 * activity's UI thread.
 */
package com.welbetec.greenchat.ui.activity

class CreateOrderAction(private val listener: PermissionClickListener) : () -> Unit {
	override operator fun invoke() {
		listener.activity.runOnUiThread { listener.activity.createOrder() }
	}
}
