package com.welbetec.greenchat.bean

/**
 * 首页列表的用户；answerRate 为万分比
 */
data class HomeDataBean(
    val userId: Int = 0,
    val cover: String? = null,
    val isVip: String? = null,
    val isHaveVideo: Int = 0,
    val nickName: String? = null,
    val gradeIcon: String? = null,
    val status: Int? = null,
    val star: Int? = null,
    val isUp: Int = 0,
    val answerRate: Int = 0,
    val comment: String? = null,
    val price: Int = 0
)
