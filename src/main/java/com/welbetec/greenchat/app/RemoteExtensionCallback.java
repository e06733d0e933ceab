/*
 * Saves the remote extension of the first message in a query result as a JSON string, keyed by the
 * session id given at construction.
 */
package com.welbetec.greenchat.app;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.statusbar.Preference;

public final class RemoteExtensionCallback extends RequestCallbackWrapper<List<? extends IMMessage>> {

	final String sessionId;

	RemoteExtensionCallback(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public void onResult(int code, List<? extends IMMessage> result, Throwable exception) {
		// A null or empty result stores nothing, and the result code and exception are ignored.
		if (result != null && !result.isEmpty()) {
			try {
				Map extension = ((IMMessage) result.get(0)).getRemoteExtension();
				// For example, a map {type=2} is stored as the string {"type":2}.
				JSONObject bean = new JSONObject(extension);
				String json = bean.toString();
				Preference.put(this.sessionId, json);
			} catch (Exception e) {
				// Messages whose extension cannot be read are skipped.
			}

		}
	}
}
