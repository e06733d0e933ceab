/*
 * Keeps the DownloadService.DownloadBinder delivered when a bind to the download service connects,
 * so callers can fetch it later through getBinder.
 */
package com.welbetec.greenchat.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class DownloadServiceConnection implements ServiceConnection {
    private DownloadService.DownloadBinder binder;

    public final DownloadService.DownloadBinder getBinder() {
        return this.binder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder stays null until this runs, and the cast fails for any other binder type.
        this.binder = (DownloadService.DownloadBinder)service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
