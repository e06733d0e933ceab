/*
 * Adapts a (BaseResult) -> Unit function into a Function1 Lambda. The untyped invoke casts and
 * delegates to the typed one, which passes the BaseResult through untouched and returns Unit.
 */
package com.welbetec.greenchat.callbacks;

import app.base.bean.BaseResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ManualBindAlipayCallback extends Lambda implements Function1 {
   final Function1 $callback;

   ManualBindAlipayCallback(Function1 $callback) {
      super(1);
      this.$callback = $callback;
   }

   @Override
   public Object invoke(Object o) {
      // Casts the argument to BaseResult and forwards it unchanged to $callback. Other types throw
      // ClassCastException.
      invoke((BaseResult) o);
      return Unit.INSTANCE;
   }

   public final void invoke(BaseResult it) {
      // Throws on null before $callback runs; the wrapped function is only ever given a non-null
      // BaseResult.
      Intrinsics.checkParameterIsNotNull(it, "it");
      this.$callback.invoke(it);
   }
}
