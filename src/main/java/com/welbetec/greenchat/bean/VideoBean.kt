/*
 * Video and cover URLs, each null when absent.
 */
package com.welbetec.greenchat.bean

data class VideoBean(
    val videoUrl: String? = null,
    val coverUrl: String? = null
)
