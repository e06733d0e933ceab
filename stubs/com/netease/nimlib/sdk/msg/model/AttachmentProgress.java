// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Transfer progress of a message's attachment; attachments never travel here, so none is reported. */
public class AttachmentProgress implements Serializable {
}
