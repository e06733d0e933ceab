package com.welbetec.greenchat.bean

import java.io.Serializable

/**
 * 进入视频通话时携带的订单信息；type 0 为主叫，1 为被叫，uId 为对方用户 id
 */
data class VideoChatBean(
    val orderId: String,
    val token: String,
    val portrait: String?,
    val nickName: String?,
    val uId: String,
    val type: Int,
    val channel: String,
    val price: String?,
    val gradeHeadUrl: String?
) : Serializable
