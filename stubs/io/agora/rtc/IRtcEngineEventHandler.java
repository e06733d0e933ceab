// Stand-in for the Agora RTC SDK (not to be had here: Android-only native libraries and Agora's servers).
package io.agora.rtc;

/** The engine's callbacks, on the main thread. */
public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    /** Statistics of a call; no media flows here, so they stay empty. */
    public static class RtcStats {
    }

    /**
     * This class is empty here; the SDK's version carries each speaker's uid and volume.
     */
    public static class AudioVolumeInfo {
    }

    public static class LastmileProbeResult {
    }

    public static class RemoteVideoStats {
    }

    public static class LocalVideoStats {
    }

    public static class RemoteAudioStats {
    }
}
