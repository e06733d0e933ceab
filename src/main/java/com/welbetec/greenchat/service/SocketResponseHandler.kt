/*
 * Function from a nullable String to Unit; whatever the ack holds, even null, it calls
 * startPingFor.
 */
package com.welbetec.greenchat.service

/**
 * The ack of the socket login: once logged in, the service starts reporting its status.
 */
internal class SocketResponseHandler(private val service: SocketService) : (String?) -> Unit {

    override fun invoke(result: String?) {
        SocketService.startPingFor(service)
    }
}
