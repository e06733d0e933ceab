package com.welbetec.greenchat.request

/**
 * type 1 关注，2 取消关注；index 是列表中的位置，只在本地使用
 */
class FollowOrRemoveRequest(val type: String, val userId: String, val index: Int? = null)
