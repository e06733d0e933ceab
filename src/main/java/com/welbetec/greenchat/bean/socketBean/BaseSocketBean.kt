/*
 * Socket reply model whose JSON views are computed on each read.
 */
package com.welbetec.greenchat.bean.socketBean

import com.google.gson.Gson
import org.json.JSONObject

/**
 * socket 应答；dataCollection 保留服务端的 JSON 结构，dataObject 是它的 JSONObject 形式
 */
data class BaseSocketBean(
    val resultCode: Int = 0,
    val dataCollection: Any? = null
) {
    val dataObject: JSONObject?
        get() = dataCollection?.let { JSONObject(Gson().toJson(it)) }

    val dataCollectionJson: JSONObject?
        get() = dataObject
}
