// Stand-in for Aliyun's one-click login SDK (sign-in through the carrier: not to be had here).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONObject;

/** A token request's outcome: code "600000" with the token, or another code. */
public class TokenRet {
    private String code;
    private String token;

    /** Null when the text is not such JSON. */
    public static TokenRet fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code");
            ret.token = object.optString("token", null);
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
