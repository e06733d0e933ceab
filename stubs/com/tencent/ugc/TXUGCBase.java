// Stand-in for Tencent LiteAV (not served here; Android-only native libraries and a licence server):
// the licence call sets nothing, so no licence check can pass through it.
package com.tencent.ugc;

import android.content.Context;

public class TXUGCBase {
    private static final TXUGCBase INSTANCE = new TXUGCBase();

    public static TXUGCBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
    }
}
