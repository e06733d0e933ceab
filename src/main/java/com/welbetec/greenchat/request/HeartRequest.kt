package com.welbetec.greenchat.request

/**
 * 通话计费心跳
 */
class HeartRequest(val orderRedisId: String, val status: Int)
