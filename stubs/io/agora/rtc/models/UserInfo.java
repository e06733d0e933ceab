// Stand-in for the Agora RTC SDK (not to be had here: Android-only native libraries and Agora's servers).
package io.agora.rtc.models;

/** A user account of a channel; the stand-in registers none. */
public class UserInfo {
}
