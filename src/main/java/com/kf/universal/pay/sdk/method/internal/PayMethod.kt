/*
 * Declares what each concrete method must supply: parameter checks, the pay call, and its type and
 * style codes. The caller sets mCallBack before paying; it stays null otherwise.
 */
package com.kf.universal.pay.sdk.method.internal

import android.content.Context
import com.kf.universal.pay.sdk.method.model.PrepayInfo

/**
 * Base of a pay method (UnionPay, ...): pays a prepay answer and reports the outcome to [mCallBack].
 */
abstract class PayMethod(@JvmField protected val mContext: Context) {

    var mCallBack: CallBack? = null

    abstract fun <T> checkParam(payParam: T): Boolean

    abstract fun <T> checkPayParam(payParam: T): Boolean

    abstract fun pay(payParam: PrepayInfo)

    abstract fun getPayType(): Int

    abstract fun getPayStyle(): Int

    interface CallBack {
        fun onComplete()

        fun onError(code: Int, message: String)
    }
}
