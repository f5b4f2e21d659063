/*
 * Posts a lambda to the main thread after a delay via Schedulers. Each call wraps it in a new
 * Runnable, which no caller holds for Schedulers.removeCallbacks.
 */
package com.didi.sdk.tools.utils

/** Runs a task on the main thread after a delay. */
object DelayTaskUtil {
    @JvmStatic
    fun postDelayed(task: () -> Unit, delayMillis: Long) {
        Schedulers.postDelayed(Runnable(task), delayMillis)
    }
}
