/*
 * Click listener for the title bar's back icon that forwards every click to
 * BaseTitleActivity.setBack, which by default finishes the activity.
 */
package app.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
   final BaseTitleActivity activity;

   BackClickListener(BaseTitleActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.setBack();
   }
}
