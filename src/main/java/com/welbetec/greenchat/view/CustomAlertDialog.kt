/*
 * Dialog in the CustomDialog style. A layoutRes of 0, which is also the default for Java callers,
 * leaves the content empty so showGift can install the gift panel.
 */
package com.welbetec.greenchat.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.EnjoyBean
import com.welbetec.greenchat.service.SocketConnection
import com.welbetec.greenchat.util.ChatGiftSender

/**
 * 自定义弹窗: 显示给定布局, 按钮由调用方绑定; 不给布局时可作为礼物面板
 */
class CustomAlertDialog @JvmOverloads constructor(context: Context, layoutRes: Int = 0) :
    Dialog(context, R.style.CustomDialog) {

    init {
        if (layoutRes != 0) {
            setContentView(layoutRes)
        }
    }

    /**
     * 聊天页的礼物面板: 选中的礼物通过 socket 送给 chatId
     */
    fun showGift(activity: Activity, connection: SocketConnection, chatId: Int, chatUserType: Int, beans: ArrayList<EnjoyBean>) {
        // Passes this dialog to ChatGiftSender as the panel host.
        ChatGiftSender.showGift(this, activity, connection, chatId, chatUserType, beans)
    }
}
