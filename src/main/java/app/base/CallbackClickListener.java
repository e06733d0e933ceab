/*
 * Adapts a Kotlin Function0 into a click listener that invokes it on each click without looking at
 * the clicked view.
 */
package app.base;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class CallbackClickListener implements View.OnClickListener {
   final Function0 callback;

   CallbackClickListener(Function0 callback) {
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      callback.invoke();
   }
}
