package com.welbetec.greenchat.bean

/**
 * 支付方式开关，1 为可用
 */
data class RechargeTypeBean(
    val isWxPay: Int = 0,
    val isAlPay: Int = 0
)
