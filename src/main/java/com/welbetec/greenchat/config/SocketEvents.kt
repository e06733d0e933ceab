/*
 * Names the socket events as fields of one shared instance. loginEvent and pingEvent are left out
 * of getAllEvents, so a newly pushed event must also be added to that array to be listened for.
 */
package com.welbetec.greenchat.config

/**
 * socket 事件名
 */
class SocketEvents private constructor() {
    val connectEvent = "connect"
    val loginEvent = "login"
    val pingEvent = "userPing"
    val videoCallRequestEvent = "videoCallRequest"
    val maskLayerEvent = "maskLayer"
    val heartBeatEvent = "heartBeat"
    val gratuityEvent = "gratuity"
    val bossEvent = "bossEvent"

    // 需要监听的事件：连接，以及服务端会推送的事件
    fun getAllEvents(): Array<String> =
        arrayOf(connectEvent, bossEvent, videoCallRequestEvent, maskLayerEvent, heartBeatEvent, gratuityEvent)

    companion object {
        @JvmField
        val instance = SocketEvents()
    }
}
