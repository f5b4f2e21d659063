/*
 * A fun interface, so Kotlin callers can pass a lambda.
 */
package com.kf.universal.pay.sdk.method.unionpay

/**
 * Gets the UnionPay plugin's result code: "success", "fail" or "cancel".
 */
fun interface IUPPayCallBack {
    fun onResult(code: String)
}
