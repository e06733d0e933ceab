package com.welbetec.greenchat.callbacks;

import app.base.bean.BaseResult;

import e.f.a.l;
import e.f.b.j_2;
import e.f.b.k_2;
import e.x;

final class CallbackWrapperC extends k_2 implements l {
   final l $callback;

   CallbackWrapperC(l $callback) {
      super(1);
      this.$callback = $callback;
   }

   @Override
   public Object invoke(Object o) {
      // Casts the argument to BaseResult and forwards it unchanged to $callback. Other types throw
      // ClassCastException.
      invoke((BaseResult) o);
      return x.a;
   }

   public final void invoke(BaseResult it) {
      j_2.b(it, "it");
      this.$callback.invoke(it);
   }
}
