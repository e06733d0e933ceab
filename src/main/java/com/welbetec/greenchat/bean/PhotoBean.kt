/*
 * Upload result; album defaults to an empty list, and each entry holds a url and a status.
 */
package com.welbetec.greenchat.bean

/**
 * 上传照片的结果
 */
data class PhotoBean(
    val delNum: Int = 0,
    val album: List<Album> = ArrayList()
) {
    data class Album(
        val url: String = "",
        val status: Int = 0
    )
}
