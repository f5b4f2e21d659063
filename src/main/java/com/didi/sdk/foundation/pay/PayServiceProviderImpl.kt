/*
 * Holds the process-wide set of pay result listeners.
 */
package com.didi.sdk.foundation.pay

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's pay service: whoever wants the pay results of orders adds a listener to [listeners];
 * the pay push receiver tells each of them.
 */
object PayServiceProviderImpl {

    /** Gets the pay result of an order: its oid, whether it is paid, and the text to show. */
    fun interface PayResultListener {
        fun onPayResult(oid: String, paid: Boolean, msg: String)
    }

    /**
     * CopyOnWriteArraySet keeps one entry per listener however often it is added. Iteration walks
     * a snapshot, so a listener may add or remove listeners while being told.
     */
    @JvmField
    val listeners: MutableSet<PayResultListener> = CopyOnWriteArraySet()
}
