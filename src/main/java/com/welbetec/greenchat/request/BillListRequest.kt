package com.welbetec.greenchat.request

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * 钻石账单分页；type 为空时查全部
 */
class BillListRequest(val pageNo: String, val pageSize: String, val type: String?) {
    // Java 调用方按默认参数的方式传入 mask：第 3 位表示 type 取默认值
    constructor(pageNo: String, pageSize: String, type: String?, mask: Int, marker: DefaultConstructorMarker?) :
            this(pageNo, pageSize, if (mask and 4 != 0) null else type)
}
