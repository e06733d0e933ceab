// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** A peer's read receipt; no peer reads here, so none is reported. */
public class MessageReceipt implements Serializable {
}
