package com.welbetec.greenchat.bean

/**
 * 我的页面资料；isBindPhone 2 为未绑定手机，isPerfect 2 为资料未完善
 */
data class UserInfoBean(
    val nickName: String? = null,
    val intro: String? = null,
    val userType: Int = 0,
    val portrait: String? = null,
    val showId: String? = null,
    val isPerfectSex: Int = 0,
    val isPerfectAge: Int = 0,
    val inviteCode: String? = null,
    val gradeHeadUrl: String? = null,
    val isVip: Int = 0,
    val followNum: Int = 0,
    val fansNum: Int = 0,
    val money: Int = 0,
    val overseeIncomeStatus: Int = 0,
    val displayUserReport: Int = 0,
    val isShowInvite: Int = 0,
    var isBindPhone: Int = 0,
    var isVideoAudit: Int = 0,
    val isPerfect: Int = 0
)
