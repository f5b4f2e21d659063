/*
 * Volatile, so a page name written on one thread is seen by readers on other threads.
 */
package com.peltelin.driver.order_serving.cancelconfirm

/**
 * The cancel page open now (its page name), null when none is open.
 */
object CancelPageCurrentCache {
    @Volatile
    var currentPage: String? = null
}
