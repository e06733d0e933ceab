/*
 * Payment parameters kept as strings in private fields with getters only. timestamp is text too,
 * so no number conversion happens here, and an unfilled instance returns null from every getter.
 */
package com.welbetec.greenchat.bean;

/**
 * 微信支付参数；url 为 H5 支付地址
 */
public final class WeChatSignBean {
    private String url;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public final String getUrl() {
        return this.url;
    }

    public final String getAppid() {
        return this.appid;
    }

    public final String getPartnerid() {
        return this.partnerid;
    }

    public final String getPrepayid() {
        return this.prepayid;
    }

    public final String getNoncestr() {
        return this.noncestr;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getSign() {
        return this.sign;
    }
}
