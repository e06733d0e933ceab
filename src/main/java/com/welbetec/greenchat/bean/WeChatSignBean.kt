package com.welbetec.greenchat.bean

/**
 * 微信支付参数；url 为 H5 支付地址
 */
data class WeChatSignBean(
    val url: String? = null,
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
)
