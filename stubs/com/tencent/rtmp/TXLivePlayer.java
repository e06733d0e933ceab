// Stand-in for Tencent LiteAV (not served here; Android-only native libraries and a licence server):
// a plain player with no picture or sound: it tells the listener that playing began and went on, or that a local
// file is missing.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

public class TXLivePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /** Returns -1 for an empty url. */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        main.removeCallbacksAndMessages(null);
        Uri uri = Uri.parse(url);
        boolean local = uri.getScheme() == null || "file".equals(uri.getScheme());
        if (local && !new File(uri.getPath()).exists()) {
            event(TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND);
        } else {
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            // Progress is sent only once, with an empty bundle, and PLAY_EVT_PLAY_END never
            // follows; the real player sends progress again and again, with the position and
            // duration in the bundle.
            event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    private void event(int code) {
        main.post(() -> {
            if (listener != null) {
                listener.onPlayEvent(code, new Bundle());
            }
        });
    }
}
