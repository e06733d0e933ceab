// Stand-in for Tencent LiteAV (not served here; Android-only native libraries and a licence server):
// the player's event codes.
package com.tencent.rtmp;

public final class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PLAY_ERR_FILE_NOT_FOUND = -2303;

    private TXLiveConstants() {
    }
}
