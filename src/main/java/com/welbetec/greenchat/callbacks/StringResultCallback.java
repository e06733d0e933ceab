/*
 * Unwraps an HttpResult of String for a callback that takes the bare string: the generic invoke
 * casts the argument to HttpResult, the typed invoke rejects a null result, and it forwards only a
 * non-null data string.
 */
package com.welbetec.greenchat.callbacks;

import com.welbetec.greenchat.bean.HttpResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class StringResultCallback extends Lambda implements Function1 {
   final Function1 $callback;

   StringResultCallback(Function1 $callback) {
      super(1);
      this.$callback = $callback;
   }

   public final void invoke(HttpResult<String> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      String dataCollection = it.getDataCollection();
      // A result whose data is null is dropped without notice, so the callback is simply not
      // called rather than receiving null.
      if(dataCollection != null) {
         this.$callback.invoke(dataCollection);
      }

   }

   @Override
   public Object invoke(Object o) {
      invoke((HttpResult) o);
      return Unit.INSTANCE;
   }
}
