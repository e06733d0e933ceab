/*
 * Builds a dialog in the CustomDialog style around a given layout; with both cancel paths turned
 * off, nothing but code can dismiss it.
 */
package com.welbetec.greenchat.view

import android.app.Dialog
import android.content.Context
import com.welbetec.greenchat.R

/**
 * 上传进度弹窗: 显示给定布局, 不能取消, 由调用方在完成时关闭
 */
class ProgressDialog(context: Context, layoutRes: Int) : Dialog(context, R.style.CustomDialog) {

    init {
        setContentView(layoutRes)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
