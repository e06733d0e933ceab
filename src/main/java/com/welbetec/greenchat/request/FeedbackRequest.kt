package com.welbetec.greenchat.request

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * 意见反馈；type 1 为普通反馈，联系方式和图片可不填
 */
class FeedbackRequest(val type: String, val content: String, val contact: String?, val images: String?, val extra: String?) {
    // Java 调用方按默认参数的方式传入 mask：第 3、4、5 位表示对应参数取默认值
    constructor(type: String, content: String, contact: String?, images: String?, extra: String?, mask: Int, marker: DefaultConstructorMarker?) :
            this(type, content, if (mask and 4 != 0) null else contact, if (mask and 8 != 0) null else images,
                    if (mask and 16 != 0) null else extra)
}
