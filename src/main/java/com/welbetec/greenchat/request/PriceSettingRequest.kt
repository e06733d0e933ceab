package com.welbetec.greenchat.request

/**
 * type 1 视频，2 语音
 */
class PriceSettingRequest(val type: Int, val price: Int)
