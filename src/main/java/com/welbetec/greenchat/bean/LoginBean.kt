package com.welbetec.greenchat.bean

/**
 * 登录结果，由 saveLoginInfo 存入 UserProfile
 */
data class LoginBean(
    val userId: Int = 0,
    val session: String = "",
    val portrait: String = "",
    val status: Int = 0,
    val nickName: String? = null,
    val isVideoAudit: Int = 0,
    val isPerfect: Boolean? = null,
    val userType: Int = 0,
    val showId: String = "",
    val sex: Int = 0,
    val yunxinAccid: String? = null,
    val loginType: String? = null,
    val isRegist: Int = 0,
    val isBind: Int = 0,
    val mobilePhone: String? = null,
    val grade: Int = 0,
    val restTime: String? = null,
    val birthday: String? = null,
    val intro: String? = null,
    val isShowInvite: Int = 0,
    val isSetPwd: Int = 0
)
