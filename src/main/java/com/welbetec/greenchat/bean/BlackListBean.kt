/*
 * List entry with a user id and nullable text fields that default to null.
 */
package com.welbetec.greenchat.bean

data class BlackListBean(
    val userId: Int = 0,
    val portrait: String? = null,
    val gradeHeadUrl: String? = null,
    val nickName: String? = null,
    val intro: String? = null
)
