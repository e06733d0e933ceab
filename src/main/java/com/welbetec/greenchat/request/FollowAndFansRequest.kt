package com.welbetec.greenchat.request

/**
 * type 1 关注列表，2 粉丝列表
 */
class FollowAndFansRequest(val type: Int, val pageNo: Int, val pageSize: Int)
