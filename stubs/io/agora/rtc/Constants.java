// Stand-in for the Agora RTC SDK (not to be had here: Android-only native libraries and Agora's servers).
package io.agora.rtc;

public final class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;

    private Constants() {
    }
}
