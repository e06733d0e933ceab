// Stand-in for Aliyun's one-click login SDK (sign-in through the carrier: not to be had here).
package com.mobile.auth.gatewayauth.model;

/** Whether this device can sign in through its carrier, and the SIM's number when it can be read. */
public class InitResult {
    private final boolean can4GAuth;
    private final String simPhoneNumber;

    public InitResult(boolean can4GAuth, String simPhoneNumber) {
        this.can4GAuth = can4GAuth;
        this.simPhoneNumber = simPhoneNumber;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }

    public String getSimPhoneNumber() {
        return simPhoneNumber;
    }
}
