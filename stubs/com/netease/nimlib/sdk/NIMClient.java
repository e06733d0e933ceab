// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.LocalIm;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Entry point: the services are those of the in-process IM, LocalIm. */
public final class NIMClient {
    private NIMClient() {
    }

    /** A non-null loginInfo logs in at once, as the SDK's auto login does. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        LocalIm.get().start();
        if (loginInfo != null) {
            LocalIm.get().login(loginInfo);
        }
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(LocalIm.get());
    }
}
