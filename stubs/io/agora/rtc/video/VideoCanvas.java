// Stand-in for the Agora RTC SDK (not to be had here: Android-only native libraries and Agora's servers).
package io.agora.rtc.video;

import android.view.View;

/** Where a user's video would be drawn; no media flows here. */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    /**
     * Drops its arguments; Agora's VideoCanvas stores them as fields.
     */
    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
