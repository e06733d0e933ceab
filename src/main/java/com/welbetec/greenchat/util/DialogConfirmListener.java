/*
 * Runs the confirm action and then dismisses the CommonDialog; because the action runs first, an
 * exception thrown by it leaves the dialog open.
 */
package com.welbetec.greenchat.util;

import android.view.View;

import com.welbetec.greenchat.view.CommonDialog;

import kotlin.jvm.functions.Function0;

final class DialogConfirmListener implements View.OnClickListener {
    final Function0 onConfirm;

    final CommonDialog dialog;

    DialogConfirmListener(Function0 onConfirm, CommonDialog dialog) {
        this.onConfirm = onConfirm;
        this.dialog = dialog;
    }

    /**
     * 方法：当View被点击的时候调用。
     * 参数：被点击的视图。
     */
    @Override
    public final void onClick(View view) {
        this.onConfirm.invoke();
        this.dialog.dismiss();
    }
}
