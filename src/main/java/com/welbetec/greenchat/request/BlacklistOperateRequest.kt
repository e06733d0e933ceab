package com.welbetec.greenchat.request

/**
 * type 1 拉黑，2 移出黑名单
 */
class BlacklistOperateRequest(val type: String, val userId: String)
