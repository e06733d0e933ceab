package com.welbetec.greenchat.utils

import com.welbetec.greenchat.util.ButtonCountDownTimer

/**
 * 获取验证码按钮的倒计时
 */
typealias TimeCount = ButtonCountDownTimer
