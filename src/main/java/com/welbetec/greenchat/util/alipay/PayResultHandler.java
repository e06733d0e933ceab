/*
 * Handles Alipay SDK results on the main thread and reports them through toasts and EventBus. A
 * what of 1 is a payment result: status 9000 shows success and posts PaySuccessEvent, and anything
 * else shows failure and posts PayFailedEvent. A what of 2 is an authorisation result parsed from
 * the result string. Other what values are ignored.
 */
package com.welbetec.greenchat.util.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.event2.AlipayAuthEvent;
import com.welbetec.greenchat.event2.PayFailedEvent;
import com.welbetec.greenchat.event2.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝结果: what 1 为支付结果, what 2 为授权结果, obj 为 SDK 返回的结果表
 */
public final class PayResultHandler extends Handler {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * 支付宝的成功状态码
     */
    private static final String STATUS_SUCCEED = "9000";

    private final Activity activity;

    public PayResultHandler(Activity activity) {
        // Binding to the main looper means messages sent from a worker thread still run on the UI
        // thread, where the toasts are shown.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a Map of strings or null. A null map leaves status null, which counts as
        // failure.
        Map<String, String> result = (Map<String, String>) msg.obj;
        String status = result == null ? null : result.get("resultStatus");
        if (msg.what == SDK_PAY_FLAG) {
            if (STATUS_SUCCEED.equals(status)) {
                Toast.makeText(activity, R.string.pay_succeed, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new PaySuccessEvent());
            } else {
                Toast.makeText(activity, R.string.pay_failed, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new PayFailedEvent());
            }
        } else if (msg.what == SDK_AUTH_FLAG) {
            // result 形如 "success=true&result_code=200&auth_code=xxx&user_id=yyy"
            String authCode = null;
            String resultCode = null;
            String detail = result == null ? null : result.get("result");
            if (!TextUtils.isEmpty(detail)) {
                // Keys may come in any order: result_code=200&auth_code=A1 sets resultCode to 200
                // and authCode to A1, and unknown keys are skipped.
                for (String pair : detail.split("&")) {
                    if (pair.startsWith("auth_code=")) {
                        authCode = pair.substring("auth_code=".length());
                    } else if (pair.startsWith("result_code=")) {
                        resultCode = pair.substring("result_code=".length());
                    }
                }
            }
            // Success needs status 9000, result code 200 and a non-empty auth code; otherwise an
            // empty code is posted.
            boolean succeed = STATUS_SUCCEED.equals(status) && "200".equals(resultCode) && !TextUtils.isEmpty(authCode);
            EventBus.getDefault().post(new AlipayAuthEvent(succeed, succeed ? authCode : ""));
        }
    }
}
