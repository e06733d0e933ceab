package com.welbetec.greenchat.bean

import com.common.baselibs.bean.BaseBean

/**
 * The single payload defaults to null, so callers must handle its absence.
 */
data class HttpResult<T>(
    val dataCollection: T? = null,
) : BaseBean()
