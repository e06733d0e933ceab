/*
 * Click handler that dismisses the CustomAlertDialog it wraps, whichever view was clicked.
 */
package com.welbetec.greenchat.util;

import android.view.View;

import com.welbetec.greenchat.view.CustomAlertDialog;

final class DialogDismissListener implements View.OnClickListener {

    final CustomAlertDialog dialog;

    DialogDismissListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

}
