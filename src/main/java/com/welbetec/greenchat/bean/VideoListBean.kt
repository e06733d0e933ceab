package com.welbetec.greenchat.bean

/**
 * 自己的短视频；isDel 是删除模式下的勾选状态
 */
data class VideoListBean(
    val id: Int = 0,
    val userId: Int = 0,
    val status: Int = 0,
    val duration: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val sort: Int = 0,
    var isDel: Boolean = false,
    val unid: String = "",
    val videoUrl: String? = null,
    val coverUrl: String? = null,
    val title: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val remark: String? = null
)
