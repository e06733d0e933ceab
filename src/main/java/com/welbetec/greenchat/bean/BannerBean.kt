/*
 * Banner model with an image, a title, an optional link and a link-type flag.
 */
package com.welbetec.greenchat.bean

data class BannerBean(
    val imgUrl: String = "",
    val isExternalLink: Int = 0,
    val linkToUrl: String? = null,
    val title: String = ""
)
