/*
 * Click listener that dismisses the AlertDialog given at construction; a click on the attached
 * view does nothing else.
 */
package com.welbetec.greenchat.util;

import android.app.AlertDialog;
import android.view.View;

final class AlertDismissListener implements View.OnClickListener {
    final AlertDialog dialog;

    AlertDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    /**
     * 方法：当View被点击的时候调用。
     * 参数：被点击的视图。
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
