/*
 * Builds the chat gift panel on a dialog. DialogUtils.showGiftPanel lays out the pages, and its
 * selection callback sends the chosen gift through the socket binder with an AllGiftResultHandler
 * tied to the ChatActivity. showGiftPanel must run first because it sets the layout that holds the
 * recharge button looked up afterwards.
 */
package com.welbetec.greenchat.util;

import android.app.Activity;
import android.content.Intent;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.service.SocketConnection;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.AllGiftResultHandler;
import com.welbetec.greenchat.ui.activity.ChatActivity;
import com.welbetec.greenchat.ui.activity.RechargeActivity;
import com.welbetec.greenchat.view.CustomAlertDialog;

import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONException;

/**
 * 聊天页的礼物面板: 选中的礼物通过 socket 送给对方, 应答交给聊天页处理; 余额不足可去充值
 */
public final class ChatGiftSender {

    private ChatGiftSender() {
    }

    public static void showGift(CustomAlertDialog dialog, Activity activity, SocketConnection connection, int chatId,
                                int chatUserType, ArrayList<EnjoyBean> beans) {
        DialogUtils.showGiftPanel(dialog, activity, beans, bean -> {
            // The binder is read at send time, so a connection made after the panel opened is
            // still used.
            SocketService.SocketBinder binder = connection.getSocketBinder();
            // 服务未连上时不发送
            if (binder != null) {
                // activity must be a ChatActivity for the handler cast. A JSONException while
                // building the request is printed, and that gift is not sent.
                try {
                    binder.sendGratuity(chatId, bean.getId(), bean.getMoney(),
                            new AllGiftResultHandler((ChatActivity) activity, bean));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return Unit.INSTANCE;
        });
        dialog.findViewById(R.id.gift_go_to_rechrge).setOnClickListener(
                v -> activity.startActivity(new Intent(activity, RechargeActivity.class)));
    }
}
