/*
 * Holds username, codeType and scope; the two-argument constructor fixes scope to "86".
 */
package com.welbetec.greenchat.request

/**
 * 短信验证码；codeType 2 登录/验证，3 绑定手机
 */
class SmsRequest(val username: String, val codeType: String, val scope: String) {
    constructor(phone: String, typeStr: String) : this(phone, typeStr, "86")
}
