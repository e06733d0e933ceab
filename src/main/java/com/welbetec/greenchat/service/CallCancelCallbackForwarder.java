/*
 * Wraps a Function1 in a new Function1 object: the generic invoke casts and returns Unit, the
 * typed invoke calls the stored callback.
 */
package com.welbetec.greenchat.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the ack string to callback unchanged; callback must not be null.
 */
final class CallCancelCallbackForwarder extends Lambda implements Function1 {
   final Function1 callback;

   CallCancelCallbackForwarder(Function1 callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object it) {
      // A non-String ack throws ClassCastException; null passes through.
      this.invoke((String)it);
      return Unit.INSTANCE;
   }

   public final void invoke(String it) {
      // The callback's own return value is dropped; callers always get Unit.
      this.callback.invoke(it);
   }
}
