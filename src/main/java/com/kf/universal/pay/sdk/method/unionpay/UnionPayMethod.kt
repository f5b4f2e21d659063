/*
 * Starts a UnionPay payment by opening UnionPayTransparentActivity with the order's tn, taking the
 * result through a callback registered on that activity and passing it on to mCallBack.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {

    override fun <T : Any?> checkParam(payParam: T): Boolean {
        return true
    }

    override fun <T : Any?> checkPayParam(payParam: T): Boolean {
        return true
    }

    /**
     * Maps the result string: "cancel" becomes error 1, "success" becomes completion, and anything
     * else becomes error 5, all with an empty message; nothing is reported while mCallBack is
     * null.
     */
    private val upCallback = IUPPayCallBack { code ->
        when (code) {
            "cancel" -> mCallBack?.onError(1, "")
            "success" -> mCallBack?.onComplete()
            else -> mCallBack?.onError(5, "")
        }
    }

    //外部站内跳转收款，特殊逻辑，透明转场Activity拿返回
    override fun pay(payParam: PrepayInfo) {
        UnionPayTransparentActivity.setPayCallback(upCallback)
        val tn = payParam.unionPayParams?.getTn()
        val intent = Intent(mContext, UnionPayTransparentActivity::class.java)
        intent.putExtra("orderInfo", tn)
        mContext.startActivity(intent)
    }

    override fun getPayType(): Int {
        return 209
    }

    override fun getPayStyle(): Int {
        return 0
    }
}
