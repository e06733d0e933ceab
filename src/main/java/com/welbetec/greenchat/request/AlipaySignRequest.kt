package com.welbetec.greenchat.request

/**
 * 支付宝充值签名；key 为校验串，type 2 为钻石充值
 */
class AlipaySignRequest(val key: String, val type: String, val money: String, val configId: String)
