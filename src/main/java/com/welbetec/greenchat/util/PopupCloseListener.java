/*
 * Click handler that dismisses the PopupWindow it wraps.
 */
package com.welbetec.greenchat.util;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCloseListener implements View.OnClickListener {

    final PopupWindow popupWindow;

    PopupCloseListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View it) {
        popupWindow.dismiss();
    }
}
