package com.welbetec.greenchat.request

/**
 * code 为短信验证码
 */
class UnbindAlipayRequest(val code: String)
