package com.didi.sdk.the_one_executors

import gu.CallRunner
import gu.TaskRunner

const val TAG = "TheOneExecutors"
const val TYPE_CPU = 1
const val TYPE_IO = 2
const val TYPE_BACKUP = 3

const val TRACE_SESSION_ADD = 1
const val TRACE_SESSION_START = 2
const val TRACE_SESSION_END = 3

// Returns [default] when [pre] matches the value, otherwise the value itself.
fun Long.chooseLong(pre: (Long) -> Boolean, default: Long): Long {
  return if (pre(this)) default else this
}

// Returns [default] when [pre] matches the value, otherwise the value itself.
fun Int.chooseInt(pre: (Int) -> Boolean, default: Int): Int {
  return if (pre(this)) default else this
}

// Replaces a negative value with [default].
inline fun Int.safeNumLargeThan0(default: Int): Int {
  // Zero is kept, not replaced, despite the name; only values below zero become the default, so
  // safeNumLargeThan0(5) turns -1 into 5 but leaves 0 as 0.
  return chooseInt({ it < 0 }, default)
}

// Replaces a negative value with [default].
inline fun Long.safeNumLargeThan0(default: Long): Long {
  // Same rule as the Int version: zero passes through unchanged, only negatives are swapped for
  // the default.
  return chooseLong({ it < 0 }, default)
}

/**
 * Wraps the lambda without running it; execution happens only when the returned TaskRunner is
 * submitted.
 */
fun (() -> Unit).toJob(): TaskRunner {
  return TaskRunner(this)
}

inline fun Runnable.toJob(): TaskRunner {
  return TaskRunner(this)
}

/**
 * The lambda is not invoked here; its result is produced only when the CallRunner runs.
 */
fun <T> (() -> T).toCall(): CallRunner<T> {
  return CallRunner(this)
}

inline fun <T> java.util.concurrent.Callable<T>.toCall(): CallRunner<T> {
  return CallRunner(this)
}
