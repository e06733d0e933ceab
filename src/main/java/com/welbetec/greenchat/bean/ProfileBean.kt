package com.welbetec.greenchat.bean

/**
 * 他人主页资料；followStatus：1 已关注，2 未关注，3 互相关注
 */
data class ProfileBean(
    val id: Int = 0,
    val sex: Int = 0,
    val age: String = "",
    val showId: String? = null,
    val address: String? = null,
    val distance: Double? = null,
    val portrait: String? = null,
    val nickName: String? = null,
    val fansNum: Int = 0,
    val followNum: Int = 0,
    val intro: String? = null,
    val star: Int? = null,
    val userType: Int = 0,
    val price: String? = null,
    val gradeIcon: String? = null,
    val isVip: Int = 0,
    var followStatus: Int = 0,
    val status: Int = 0,
    val yunxinId: String? = null,
    val gradeHeadUrl: String? = null
)
