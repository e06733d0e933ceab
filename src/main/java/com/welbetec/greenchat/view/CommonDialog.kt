/*
 * Dialog in the CustomDialog style that shows the given layout; callers find and bind its buttons.
 */
package com.welbetec.greenchat.view

import android.app.Dialog
import android.content.Context
import com.welbetec.greenchat.R

/**
 * 通用确认弹窗: 显示给定布局, 按钮由调用方绑定
 */
class CommonDialog(context: Context, layoutRes: Int) : Dialog(context, R.style.CustomDialog) {

    init {
        setContentView(layoutRes)
    }
}
