/*
 * Singleton that reports whether the active network is connected, using the application context
 * from BaseApp.Companion.
 */
package app.statusbar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.BaseApp;

/**
 * 网络状态
 */
public final class NetworkUtils {
    public static final NetworkUtils instance = new NetworkUtils();

    private NetworkUtils() {
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.Companion.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
