package com.welbetec.greenchat.request

/**
 * 支付宝授权绑定，authCode 来自支付宝授权结果
 */
class AlipayAutoBindRequest(val authCode: String)
