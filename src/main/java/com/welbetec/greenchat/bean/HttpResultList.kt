/*
 * Response wrapper holding a nullable ArrayList payload; null by default, which is distinct from
 * empty.
 */
package com.welbetec.greenchat.bean

import app.base.bean.BaseResult

data class HttpResultList<T>(
    val dataCollection: ArrayList<T>? = null,
) : BaseResult()
