/*
 * Formats epoch milliseconds with the caller's pattern, building a new SimpleDateFormat on each
 * call so no formatter is shared between threads.
 */
package com.didi.sdk.tools.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtil {

    /** The time (milliseconds) in the pattern, local time zone. */
    @JvmStatic
    fun formatTime(timeMillis: Long, pattern: String): String? =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}
