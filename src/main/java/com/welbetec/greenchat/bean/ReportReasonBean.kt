package com.welbetec.greenchat.bean

/**
 * 举报原因
 */
data class ReportReasonBean(
    val id: Int = 0,
    val content: String? = null
)
