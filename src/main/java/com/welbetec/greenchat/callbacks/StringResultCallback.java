package com.welbetec.greenchat.callbacks;

import com.welbetec.greenchat.bean.HttpResult;

import e.f.a.l;
import e.f.b.j_2;
import e.f.b.k_2;
import e.x;

final class StringResultCallback extends k_2 implements l {
   final l $callback;

   StringResultCallback(l $callback) {
      super(1);
      this.$callback = $callback;
   }

   public final void invoke(HttpResult<String> it) {
      j_2.b(it, "it");
      String dataCollection = it.getDataCollection();
      // Forwards only the data collection string. When it is null, $callback is never invoked.
      if(dataCollection != null) {
         this.$callback.invoke(dataCollection);
      }

   }

   @Override
   public Object invoke(Object o) {
      // Raw cast: an argument that is not an HttpResult throws ClassCastException.
      invoke((HttpResult) o);
      return x.a;
   }
}
