// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk;

/** Online status of the IM login. */
public enum StatusCode {
    UNLOGIN(1), LOGINING(4), LOGINED(6);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
