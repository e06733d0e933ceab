// Stand-in for the WeChat open SDK (payment: WeChat's app can't be had here).
// WeChat is not installed here: requests go nowhere and nothing is paid. A test may say it is installed with
// setInstalledForTest; the requests are then taken, and still no payment answers.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static boolean installed;

    private WXAPIFactory() {
    }

    /** For tests only. */
    public static void setInstalledForTest(boolean installedForTest) {
        installed = installedForTest;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Ignores context and appId; each answer is the shared flag, not the SDK's check for the
        // installed app.
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean registerApp(String registeredAppId) {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return installed;
            }
        };
    }
}
