// Stand-in for Aliyun's one-click login SDK (sign-in through the carrier: not to be had here).
package com.mobile.auth.gatewayauth;

/** A view added to the login page; the stand-in shows no page. */
public class AuthRegisterViewConfig {
    private AuthRegisterViewConfig() {
    }

    public static class Builder {
        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
