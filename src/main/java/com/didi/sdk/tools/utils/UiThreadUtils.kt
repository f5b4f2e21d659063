/*
 * Posts a Runnable to the main thread after a delay via Schedulers, ignoring a null task.
 */
package com.didi.sdk.tools.utils

/**
 * Posts work to the main thread, through the same Handler as [Schedulers] (so
 * Schedulers.removeCallbacks cancels it).
 */
object UiThreadUtils {
    @JvmStatic
    fun postDelayed(task: Runnable?, delayMillis: Long) {
        task?.let { Schedulers.postDelayed(it, delayMillis) }
    }
}
