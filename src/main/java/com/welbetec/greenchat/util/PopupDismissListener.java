/*
 * Click handler that first dismisses the wrapped PopupWindow and then forwards the same click,
 * with the same view, to the wrapped listener.
 */
package com.welbetec.greenchat.util;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final View.OnClickListener clickListener;

    PopupDismissListener(PopupWindow popupWindow, View.OnClickListener clickListener) {
        this.popupWindow = popupWindow;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View it) {
        // Dismissal happens before the forwarded listener runs.
        popupWindow.dismiss();
        clickListener.onClick(it);
    }
}
