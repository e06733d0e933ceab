package com.welbetec.greenchat.request

/**
 * 私信订单；userType 0 为普通用户，1 为主播
 */
class CreateImOrderRequest(val userId: String, val chatId: String, val userType: String)
