/*
 * Message attachment that holds a type number and a JSON string. The constructor adds a
 * "conmbCount" of "1" when the type is 4. toJson wraps both the type and the data through
 * CustomAttachmentParser.pack, whatever the send flag.
 */
package com.welbetec.greenchat.view.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachment implements MsgAttachment {
	private String data = null;
	private int type = 0;

	public CustomAttachment(String data, int type) {
		this.data = data;
		this.type = type;
		try {
			//类型为4时加入条数
			JSONObject jsonObject = new JSONObject(this.data);
			if (type == 4) {
				jsonObject.put("conmbCount", "1");
				this.data = jsonObject.toString();
			}

		} catch (JSONException e) {
			// Data that is not valid JSON is kept exactly as given.
			e.printStackTrace();
		}
	}

	public JSONObject getDataObject() {
		JSONObject reJsonobject = null;
		try {
			// Parsed anew on each call, so the caller gets a fresh object. Returns null when the
			// data is not valid JSON.
			reJsonobject = new JSONObject(this.data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reJsonobject;
	}

	/**
	 * The data as the JSON object that readers of the attachment use.
	 */
	public JSONObject getData() {
		return getDataObject();
	}

	public int getType() {
		return type;
	}

	@Override
	public String toJson(boolean send) {
		return CustomAttachmentParser.pack(type, data);
	}
}
