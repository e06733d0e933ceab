/*
 * Reports whether the network is connected by asking the shared NetworkUtils instance.
 */
package com.welbetec.greenchat.util;

import android.content.Context;

import app.statusbar.NetworkUtils;

/**
 * 网络是否可用
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.instance.isNetworkConnected();
    }
}
