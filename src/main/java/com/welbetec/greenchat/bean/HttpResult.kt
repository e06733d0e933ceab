/*
 * Response wrapper holding one nullable payload, null by default, beside whatever BaseResult
 * supplies.
 */
package com.welbetec.greenchat.bean

import app.base.bean.BaseResult

data class HttpResult<T>(
    val dataCollection: T? = null,
) : BaseResult()
