package com.welbetec.greenchat.request

/**
 * 微信充值签名，参数同支付宝
 */
class WeChatSignRequest(val key: String, val type: String, val money: String, val configId: String)
