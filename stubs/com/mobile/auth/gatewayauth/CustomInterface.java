// Stand-in for Aliyun's one-click login SDK (sign-in through the carrier: not to be had here).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
