package com.welbetec.greenchat.request

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * 被叫查询订单；type 为空时由服务端按订单判断
 */
class CheckOrderRequest(val orderId: String, val userId: Int, val type: String?) {
    // Java 调用方按默认参数的方式传入 mask：第 3 位表示 type 取默认值
    constructor(orderId: String, userId: Int, type: String?, mask: Int, marker: DefaultConstructorMarker?) :
            this(orderId, userId, if (mask and 4 != 0) null else type)
}
