// Stand-in for Aliyun's one-click login SDK (sign-in through the carrier: not to be had here).
// There is no carrier here: the environment check says no and a token request fails, unless a test has set a token
// with setTokenForTest.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.InitResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static final PhoneNumberAuthHelper INSTANCE = new PhoneNumberAuthHelper();
    private static String testToken;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    /** For tests only: a token the next requests answer with (null: no carrier again). */
    public static void setTokenForTest(String token) {
        testToken = token;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public InitResult checkAuthEnvEnable() {
        return new InitResult(testToken != null, null);
    }

    /** The outcome arrives through the listener, on the main thread. */
    public void getLoginToken(int timeout) {
        String token = testToken;
        TokenResultListener target = listener;
        main.post(() -> {
            if (target == null) {
                return;
            }
            if (token != null) {
                target.onTokenSuccess(result("600000", "获取token成功", token));
            } else {
                target.onTokenFailed(result("600007", "未检测到sim卡", null));
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }

    private static String result(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).putOpt("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
