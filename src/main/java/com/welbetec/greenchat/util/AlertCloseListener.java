/*
 * Click listener that dismisses the AlertDialog it was given at construction, for a control placed
 * inside that dialog.
 */
package com.welbetec.greenchat.util;

import android.app.AlertDialog;
import android.view.View;

final class AlertCloseListener implements View.OnClickListener {

    final AlertDialog dialog;

    AlertCloseListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    /**
     * 方法：当View被点击的时候调用。
     */
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
