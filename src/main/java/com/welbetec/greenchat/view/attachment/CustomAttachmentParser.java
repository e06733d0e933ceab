/*
 * Converts attachments to and from a JSON envelope of the form {"type": int, "data": object}. pack
 * writes the envelope, and parse reads it back into a CustomAttachment.
 */
package com.welbetec.greenchat.view.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachmentParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public CustomAttachment parse(String json) {

        CustomAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(json);
            int type = object.getInt(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Any failure, such as a missing key or data that is not an object, makes parse return
            // null.
            attachment = new CustomAttachment(data.toString(), type);
        } catch (Exception e) {
        }

        return attachment;
    }

    public static String pack(int type, String data) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            // Null data leaves out the data key. Data that is not JSON is dropped as well, because
            // the type has already been put.
            if (data != null) {
                object.put(KEY_DATA, new JSONObject(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
