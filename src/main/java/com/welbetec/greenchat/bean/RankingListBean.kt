/*
 * Ranking entry made of a user id plus nullable display fields.
 */
package com.welbetec.greenchat.bean

data class RankingListBean(
    val userId: Int = 0,
    val portrait: String? = null,
    val nickName: String? = null,
    val gradeIcon: String? = null,
    val gradeHeadUrl: String? = null
)
