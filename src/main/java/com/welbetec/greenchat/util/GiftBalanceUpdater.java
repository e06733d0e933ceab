/*
 * Writes a balance string into the gift panel's balance view.
 */
package com.welbetec.greenchat.util;

import android.widget.TextView;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.view.CustomAlertDialog;

/**
 * 刷新礼物面板上显示的余额
 */
public final class GiftBalanceUpdater {

    private GiftBalanceUpdater() {
    }

    public static void updateBalance(CustomAlertDialog giftDialog, String balance) {
        TextView balanceView = giftDialog.findViewById(R.id.giftUserBalance);
        // The view is missing until the dialog holds the gift layout, and in that case nothing is
        // updated.
        if (balanceView != null) {
            balanceView.setText(balance);
        }
    }
}
