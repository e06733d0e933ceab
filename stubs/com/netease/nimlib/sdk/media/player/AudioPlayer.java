// Stand-in for the Netease NIM SDK's audio media (the SDK is not to be had here): plain device code on the platform's
// MediaPlayer.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

/** Plays one audio file at a time. */
public class AudioPlayer {
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        release();
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(audioStreamType);
            player.setDataSource(path);
            player.setOnCompletionListener(done -> {
                release();
                if (listener != null) {
                    listener.onCompletion();
                }
            });
            player.prepare();
            if (listener != null) {
                listener.onPrepared();
            }
            player.start();
        } catch (Exception e) {
            release();
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    /** Stopping a playing file interrupts it. */
    public void stop() {
        if (player != null) {
            release();
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
