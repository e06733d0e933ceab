/*
 * Search result with an id and nullable display fields.
 */
package com.welbetec.greenchat.bean

data class SearchDataBean(
    val id: Int = 0,
    val portrait: String? = null,
    val nickName: String? = null,
    val intro: String? = null
)
