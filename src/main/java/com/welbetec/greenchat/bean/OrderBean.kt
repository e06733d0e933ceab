package com.welbetec.greenchat.bean

/**
 * 视频订单：主叫方读 called*，被叫方读 calling*
 */
data class OrderBean(
    val orderRedisId: String = "",
    val price: String? = null,
    val calledUserId: String = "",
    val calledPortrait: String? = null,
    val calledNickName: String? = null,
    val calledGradeHeadUrl: String? = null,
    val callingUserId: String = "",
    val callingPortrait: String? = null,
    val callingNickName: String? = null,
    val callingGradeHeadUrl: String? = null
)
