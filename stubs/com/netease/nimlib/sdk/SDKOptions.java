// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk;

/** Options given to NIMClient.init; the in-process IM reads none. */
public class SDKOptions {
    public static final SDKOptions DEFAULT = new SDKOptions();
}
