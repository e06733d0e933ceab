package com.welbetec.greenchat.bean

import java.io.Serializable

/**
 * 一条钻石账单；transactionType 1-20，createTime 为毫秒
 */
data class BillListBean(
    val moneyString: String? = null,
    val transactionTypeString: String? = null,
    val transactionType: Int = 0,
    val createTime: Long = 0,
    val tradeUserPortrait: String? = null,
    val tradeUserNickName: String? = null,
    val tradeUserShowId: String? = null,
    val duration: Int? = null,
    val imCount: Int? = null,
    val paymentType: String? = null,
    val withdrawalUser: String? = null,
    val activityType: String? = null,
    val businessId: String? = null
) : Serializable
