package com.welbetec.greenchat.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 个人页菜单项；index 为点击时的键
 */
data class PersonalMoreItem(
    @DrawableRes val icon: Int,
    @StringRes val text: Int,
    val index: Int
)
