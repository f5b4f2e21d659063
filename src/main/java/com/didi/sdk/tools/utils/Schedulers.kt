/*
 * Runs work on the main thread through one lazily made Handler, or on a lazily made pool of two
 * background threads that also runs fixed-rate schedules. postDelayed and removeCallbacks share
 * that Handler, so a task is cancelled only when removeCallbacks gets the same Runnable instance
 * that was posted.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs work on the main thread (through a Handler) or on a shared background pool.
 */
class Schedulers {

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val background: ScheduledExecutorService by lazy {
            Executors.newScheduledThreadPool(2) { r -> Thread(r, "Schedulers-background") }
        }

        @JvmStatic
        fun execute(task: Runnable) {
            // Unlike in runOnBackground, a rejected task here throws RejectedExecutionException to
            // the caller.
            background.execute(task)
        }

        /** The task's Future, or null when the pool takes no more work. */
        @JvmStatic
        fun runOnBackground(task: () -> Unit): Future<*>? =
            try {
                background.submit(task)
            } catch (e: RejectedExecutionException) {
                null
            }

        /** Runs at once when called on the main thread, else posts to it. */
        @JvmStatic
        fun runOnMainThread(task: () -> Unit) {
            // On the main thread the task runs before this call returns; from any other thread it
            // is queued, and this call returns at once.
            if (Looper.myLooper() == Looper.getMainLooper()) task() else mainHandler.post(task)
        }

        @JvmStatic
        fun postDelayed(task: Runnable, delayMillis: Long) {
            mainHandler.postDelayed(task, delayMillis)
        }

        @JvmStatic
        fun removeCallbacks(task: Runnable) {
            mainHandler.removeCallbacks(task)
        }

        /**
         * An exception thrown by one run stops all later runs, as ScheduledExecutorService does;
         * cancel the schedule through the returned Future.
         */
        @JvmStatic
        fun scheduleAtFixedRate(task: Runnable, initialDelayMillis: Long, periodMillis: Long): Future<*> =
            background.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)
    }
}
