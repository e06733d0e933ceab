/*
 * Gives Kotlin callers one entry point in the order package; sendOrder adds no logic, so any
 * change of behaviour belongs in AppUtilKt.sendOrder.
 */
package com.welbetec.greenchat.order

import android.app.Activity
import com.welbetec.greenchat.bean.OrderBean
import com.welbetec.greenchat.callbacks.AppUtilKt
import com.welbetec.greenchat.service.SocketConnection

/**
 * 下单后发起视频呼叫，同 AppUtilKt.sendOrder
 */
object OrderHelper {
    fun sendOrder(activity: Activity, order: OrderBean, connection: SocketConnection, toUserId: Int, type: Int, yunxinId: String) =
        AppUtilKt.sendOrder(activity, order, connection, toUserId, type, yunxinId)
}
