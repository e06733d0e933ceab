package com.welbetec.greenchat.request

/**
 * 意见反馈；type 1 为普通反馈，联系方式和图片可不填
 */
class FeedbackRequest(val type: String, val content: String, val contact: String? = null, val images: String? = null, val extra: String? = null)
