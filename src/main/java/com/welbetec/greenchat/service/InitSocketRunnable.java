/*
 * Runs SocketService's socket setup again; initSocket posts this with a one-second delay after it
 * disconnects.
 */
package com.welbetec.greenchat.service;

final class InitSocketRunnable implements Runnable {
   final SocketService service;

   InitSocketRunnable(SocketService service) {
      this.service = service;
   }

   @Override
   public final void run() {
      SocketService.initSocketFor(this.service);
   }
}
