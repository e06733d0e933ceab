/*
 * Recharge option whose three fields are all nullable ints.
 */
package com.welbetec.greenchat.bean

data class RechargeListBean(
    val rechargeMoney: Int? = null,
    val status: Int? = null,
    val giftId: Int? = null
)
