/*
 * Runnable that calls SocketService.sendPingFor on its service with a null second argument; a
 * JSONException is printed and swallowed, so run never throws it.
 */
package com.welbetec.greenchat.service;

import org.json.JSONException;

/**
 * The scheduled ping: reports the user status, and emit reconnects first when the socket is down.
 */
final class SocketReconnectTask implements Runnable {
   final SocketService service;

   SocketReconnectTask(SocketService service) {
      this.service = service;
   }

   @Override
   public final void run() {
      try {
         SocketService.sendPingFor(this.service, null);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
