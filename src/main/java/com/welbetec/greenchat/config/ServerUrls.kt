package com.welbetec.greenchat.config

/**
 * 服务器地址：由系统属性 greenchat.server 指定，默认本机；socket 服务在同一主机的下一个端口
 */
class ServerUrls private constructor() {

    val baseUrl: String
        get() = Companion.baseUrl

    val socketUrl: String
        get() = Companion.socketUrl

    companion object {
        const val SERVER_PROPERTY = "greenchat.server"
        private const val DEFAULT_SERVER = "http://127.0.0.1:8080/"

        @JvmField
        val instance = ServerUrls()

        val baseUrl: String
            get() = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).let { if (it.endsWith("/")) it else "$it/" }

        val socketUrl: String
            get() {
                val uri = java.net.URI(baseUrl)
                // Only the scheme, the host and the port plus one are kept, so baseUrl's path and
                // trailing slash are dropped.
                return "${uri.scheme}://${uri.host}:${uri.port + 1}"
            }
    }
}
