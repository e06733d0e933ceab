package com.welbetec.greenchat.bean

/**
 * 通话结算；callTimes 为秒
 */
data class ClearingVideoBean(
    val portarit: String? = null,
    val gradeIcon: String? = null,
    val nickName: String? = null,
    val showId: String? = null,
    val callTimes: Int = 0,
    val money: Int = 0
)
