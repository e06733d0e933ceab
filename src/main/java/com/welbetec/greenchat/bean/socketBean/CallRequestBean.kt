package com.welbetec.greenchat.bean.socketBean

/**
 * 收到的视频呼叫请求；type 1 需要先查询订单
 */
data class CallRequestBean(
    val type: Int = 0,
    val orderId: String = ""
)
