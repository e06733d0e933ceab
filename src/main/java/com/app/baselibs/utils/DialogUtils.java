package com.app.baselibs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialogs shared by the screens.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Tells why a permission is needed after it was refused, and offers the app's system settings,
     * where it can still be granted.
     */
    public static void showPermissionTip(final Activity activity, String tip) {
        new AlertDialog.Builder(activity)
                .setMessage(tip)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }
}
