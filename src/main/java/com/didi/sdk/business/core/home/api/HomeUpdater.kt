/*
 * One shared instance holds Runnable listeners. notifyChanged posts one task through
 * Schedulers.runOnMainThread that runs every listener in registration order.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.tools.utils.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the home page's listeners (on the main thread) that its data changed.
 */
class HomeUpdater private constructor() {

    private val listeners = CopyOnWriteArrayList<Runnable>()

    fun addListener(listener: Runnable) {
        // Uses add, not addIfAbsent, so a listener added twice runs twice.
        listeners.add(listener)
    }

    fun removeListener(listener: Runnable) {
        listeners.remove(listener)
    }

    fun notifyChanged() {
        Schedulers.runOnMainThread { listeners.forEach { it.run() } }
    }

    companion object {
        private val INSTANCE = HomeUpdater()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
