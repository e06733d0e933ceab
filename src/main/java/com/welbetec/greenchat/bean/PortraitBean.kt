/*
 * Single-field model whose portrait is null when absent.
 */
package com.welbetec.greenchat.bean

data class PortraitBean(
    val portrait: String? = null
)
