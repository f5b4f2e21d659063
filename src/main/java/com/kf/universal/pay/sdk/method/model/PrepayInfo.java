/*
 * A plain holder read through its public field; null until set.
 */
package com.kf.universal.pay.sdk.method.model;

/**
 * What the backend's prepay answer hands a pay method; UnionPay reads its params.
 */
public class PrepayInfo {
    public UnionPayParams unionPayParams;
}
