package com.welbetec.greenchat.bean

/**
 * 会员套餐；vipPrice 以分为单位，type 1-4
 */
data class VIPBean(
    val vipPrice: Int = 0,
    val type: Int = 0
)
