/*
 * Receives the acknowledgement for one SocketService.emit call, has the service log it with the
 * event name, then passes the text to the caller's callback if one was given.
 */
package com.welbetec.greenchat.service;

import com.welbetec.greenchat.service.listener.StringListener;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class EmitResponseListener extends StringListener {
   final SocketService service;
   final String event;
   final JSONObject json;
   final Function1 listener;

   EmitResponseListener(SocketService service, String event, JSONObject json, Function1 listener) {
      this.service = service;
      this.event = event;
      this.json = json;
      this.listener = listener;
   }

   @Override
   public void onMessage(String msg) {
      this.service.logEmitResult(this.event, this.json, msg);
      Function1 listener = this.listener;
      // sendPing can pass a null callback, as bindUserStatus(int) does, and then the response is
      // only logged.
      if(listener != null) {
         listener.invoke(msg);
      }

   }
}
