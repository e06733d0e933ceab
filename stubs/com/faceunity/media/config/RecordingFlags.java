// Stand-in for the FaceUnity beauty renderer (not to be had here: Android-only native library and a licence),
// flags for the recording encoder.
package com.faceunity.media.config;

public final class RecordingFlags {
    public static final int DEFAULT = 0;

    private RecordingFlags() {
    }
}
