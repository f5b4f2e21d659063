/*
 * Formats one line, such as "X took 12 ms for u", and emits it through FusionLog.
 */
package performance

import ic.FusionLog

/**
 * Reports how long a resource interceptor took for a URL.
 */
object PerformanceReporter {
    fun report(url: String, interceptor: String, costMillis: Long) {
        FusionLog.emit("PerformanceReporter", "$interceptor took $costMillis ms for $url")
    }
}
