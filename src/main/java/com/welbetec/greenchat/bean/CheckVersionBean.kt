package com.welbetec.greenchat.bean

/**
 * updateType：1 可取消，2 不可取消，其它强制更新
 */
data class CheckVersionBean(
    val versionCode: Int = 0,
    val versionNum: String? = null,
    val updateUrl: String? = null,
    val updateType: Int = 0,
    val description: String? = null
)
