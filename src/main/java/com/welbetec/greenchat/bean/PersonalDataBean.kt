package com.welbetec.greenchat.bean

/**
 * 个人数据统计；type 1-4
 */
data class PersonalDataBean(
    val type: Int? = null,
    val day: Int = 0,
    val week: Int = 0,
    val month: Int = 0
)
