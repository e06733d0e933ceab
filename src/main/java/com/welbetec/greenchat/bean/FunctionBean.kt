/*
 * Feature switch model; isVideo falls back to 0 when not given.
 */
package com.welbetec.greenchat.bean

data class FunctionBean(
    val isVideo: Int = 0
)
