/*
 * Price option; price may be null, while isCheck and grade default to 0.
 */
package com.welbetec.greenchat.bean

data class PriceListBean(
    val price: Int? = null,
    val isCheck: Int = 0,
    val grade: Int = 0
)
