/*
 * Click listener that dismisses the CommonDialog given at construction and performs no other
 * action.
 */
package com.welbetec.greenchat.util;

import android.view.View;

import com.welbetec.greenchat.view.CommonDialog;

final class DialogDismissListener2 implements View.OnClickListener {
    final CommonDialog dialog;

    DialogDismissListener2(CommonDialog dialog) {
        this.dialog = dialog;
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
