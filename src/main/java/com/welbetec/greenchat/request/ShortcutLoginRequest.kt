package com.welbetec.greenchat.request

/**
 * 一键登录，token 来自运营商认证
 */
class ShortcutLoginRequest(val token: String)
