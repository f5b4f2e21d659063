/*
 * Plain holder; getTn returns the public field as is, null if unset.
 */
package com.kf.universal.pay.sdk.method.model;

/**
 * The UnionPay part of a prepay answer: the transaction number (tn) the plugin pays.
 */
public class UnionPayParams {
    public String tn;

    public String getTn() {
        return tn;
    }
}
