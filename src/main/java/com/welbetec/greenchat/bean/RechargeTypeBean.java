/*
 * Two payment switches held as ints; their is-prefixed getters return the raw int, not a boolean.
 */
package com.welbetec.greenchat.bean;

/**
 * 支付方式开关，1 为可用
 */
public final class RechargeTypeBean {
    private int isWxPay;
    private int isAlPay;

    public final int isWxPay() {
        return this.isWxPay;
    }

    public final int isAlPay() {
        return this.isAlPay;
    }
}
