package com.welbetec.greenchat.request

/**
 * 钻石账单分页；type 为空时查全部
 */
class BillListRequest(val pageNo: String, val pageSize: String, val type: String? = null)
