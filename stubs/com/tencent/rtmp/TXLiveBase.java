// Stand-in for Tencent LiteAV (not served here; Android-only native libraries and a licence server):
// the licence call sets nothing, so no licence check can pass through it.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
    }
}
