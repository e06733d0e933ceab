package com.welbetec.greenchat.request

/**
 * 被叫查询订单；type 为空时由服务端按订单判断
 */
class CheckOrderRequest(val orderId: String, val userId: Int, val type: String? = null)
