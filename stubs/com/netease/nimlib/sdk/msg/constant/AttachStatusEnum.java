// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk.msg.constant;

/** Transfer state of a message's file attachment. */
public enum AttachStatusEnum {
    /**
     * No transferring state here, unlike the SDK.
     */
    def, transferred, fail
}
