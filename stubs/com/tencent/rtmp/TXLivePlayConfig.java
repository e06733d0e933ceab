// Stand-in for Tencent LiteAV (not served here; Android-only native libraries and a licence server):
// the player's cache settings; nothing is cached here.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public void setAutoAdjustCacheTime(boolean enabled) {
    }

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int count) {
    }
}
