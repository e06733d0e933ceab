package com.welbetec.greenchat.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The ack of the socket login: once logged in, the service starts reporting its status.
 */
final class SocketResponseHandler extends Lambda implements Function1 {
   final SocketService service;

   SocketResponseHandler(SocketService service) {
      super(1);
      this.service = service;
   }

   @Override
   public Object invoke(Object it) {
      SocketService.startPingFor(this.service);
      return Unit.INSTANCE;
   }
}
