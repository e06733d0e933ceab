// Stand-in for Aliyun's one-click login SDK (sign-in through the carrier: not to be had here).
package com.mobile.auth.gatewayauth;

/** Hears the token request's outcome as TokenRet JSON. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
