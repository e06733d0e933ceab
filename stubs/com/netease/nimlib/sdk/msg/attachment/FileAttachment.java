// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk.msg.attachment;

import android.net.Uri;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/** A file sent with a message: it keeps its local path, which is also its url here. */
public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;

    public FileAttachment(File file, String displayName) {
        this.path = file.getPath();
        this.displayName = displayName;
    }

    /** The local file, or null when it is not on this device. */
    public String getPath() {
        return path != null && new File(path).exists() ? path : null;
    }

    /**
     * A file URI here, not the SDK's upload address.
     */
    public String getUrl() {
        return path == null ? null : Uri.fromFile(new File(path)).toString();
    }

    /**
     * Always null here; the SDK gives an existing thumbnail's local path.
     */
    public String getThumbPath() {
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("path", path).put("name", displayName);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
