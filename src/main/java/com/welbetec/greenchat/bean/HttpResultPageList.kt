/*
 * Paged response wrapper: a nullable ArrayList page plus total pages, total rows and current page
 * counters, each defaulting to zero.
 */
package com.welbetec.greenchat.bean

import app.base.bean.BaseResult

data class HttpResultPageList<T>(
    val dataCollection: ArrayList<T>? = null,
    val totalPage: Int = 0,
    val totalRow: Int = 0,
    val currentPage: Int = 0
) : BaseResult()
