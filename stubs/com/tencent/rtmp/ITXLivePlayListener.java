// Stand-in for Tencent LiteAV (not served here; Android-only native libraries and a licence server):
// the player's events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
