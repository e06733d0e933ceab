/*
 * Album item; isDel is declared in the body, so equals, hashCode and copy ignore it.
 */
package com.welbetec.greenchat.bean

/**
 * 相册照片：itemType 1 为添加按钮，2 为刚上传的照片；isDel 是删除模式下的勾选状态
 */
data class AlbumBean(
    val url: String = "",
    val status: Int = 0,
    val itemType: Int = 0
) {
    var isDel: Boolean = false
}
