// Stand-in for the FaceUnity beauty renderer (not to be had here: Android-only native library and a licence),
// time units of the renderer's frames.
package com.faceunity.utils;

public final class TimeUtils {
    /** Frame timestamps are in nanoseconds; this makes milliseconds. */
    public static final long TIMESTAMP_DIVISOR = 1000000L;

    private TimeUtils() {
    }
}
