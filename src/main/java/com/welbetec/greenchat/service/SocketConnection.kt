/*
 * Stores the SocketService.SocketBinder received when binding, so callers can reach the service
 * through socketBinder; the field stays null until the connection is made.
 */
package com.welbetec.greenchat.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class SocketConnection : ServiceConnection {

    var socketBinder: SocketService.SocketBinder? = null

    override fun onServiceDisconnected(name: ComponentName?) {
        // do nothing
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        socketBinder = binder as SocketService.SocketBinder
    }
}
