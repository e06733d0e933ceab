// Stand-in for Aliyun's one-click login SDK (sign-in through the carrier: not to be had here).
package com.mobile.auth.gatewayauth;

/** Looks of the login page; the stand-in shows no page. */
public class AuthUIConfig {
    private AuthUIConfig() {
    }

    public static class Builder {
        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setLogoImgPath(String path) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
