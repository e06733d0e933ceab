/*
 * Explanation row that pairs a drawable resource with a title and a text.
 */
package com.welbetec.greenchat.bean

import androidx.annotation.DrawableRes

data class VIPExplainBean(
    @DrawableRes val icon: Int,
    val title: String,
    val explain: String
)
