package com.welbetec.greenchat.bean

/**
 * 客服等会话用户的资料，由 ChatHelper 以 JSON 保存
 */
data class ChatUserBean(
    val netid: String? = null,
    val userid: Int = 0,
    val nickname: String? = null,
    val headurl: String? = null,
    val gradeHeadUrl: String? = null,
    val userType: Int = 0
)
