// Stand-in for the Netease NIM SDK's audio media (the SDK is not to be had here): plain device code on the platform's
// MediaPlayer.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
