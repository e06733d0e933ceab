/*
 * Click handler that dismisses the given dialog and then starts BuyVIPActivity from the given
 * activity.
 */
package com.welbetec.greenchat.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welbetec.greenchat.ui.activity.BuyVIPActivity;
import com.welbetec.greenchat.view.CustomAlertDialog;

final class BuyVipClickListener implements View.OnClickListener {

    final CustomAlertDialog dialog;
    final Activity activity;

    BuyVipClickListener(CustomAlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The dialog is dismissed before the new activity starts, so it does not remain open
        // behind the activity.
        dialog.dismiss();
        Intent intent = new Intent(activity, BuyVIPActivity.class);
        activity.startActivity(intent);
    }
}
