// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;

/** A session as the conversation list shows it: its latest message and its unread count. */
public class RecentContact implements Serializable {
    private final IMMessage last;
    private final int unreadCount;

    /**
     * A public constructor here; in the SDK RecentContact is an interface filled in by the message
     * service.
     */
    public RecentContact(IMMessage last, int unreadCount) {
        this.last = last;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return last.getSessionId();
    }

    public String getFromAccount() {
        return last.getFromAccount();
    }

    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    /** The text, or for a file the name the sender gave it (such as "[图片]"). */
    public String getContent() {
        String content = last.getContent();
        if ((content == null || content.isEmpty()) && last.getAttachment() instanceof FileAttachment) {
            content = ((FileAttachment) last.getAttachment()).getDisplayName();
        }
        return content == null ? "" : content;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getTime() {
        return last.getTime();
    }
}
