package com.welbetec.greenchat.bean

import app.base.bean.BaseResult

/**
 * 钻石账单的应答：分页字段在外层，列表在 dataCollection.billingList
 */
data class BillBean(
    val dataCollection: DataCollection? = null,
    val totalPage: Int = 0,
    val totalRow: Int = 0,
    val currentPage: Int = 0
) : BaseResult()
