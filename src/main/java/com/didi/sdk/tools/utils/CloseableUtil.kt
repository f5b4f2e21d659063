/*
 * Closes a Closeable while swallowing IOException and always returns null; a null argument does
 * nothing, and other exceptions still propagate.
 */
package com.didi.sdk.tools.utils

import java.io.Closeable
import java.io.IOException

object CloseableUtil {

    /**
     * Closes quietly and returns null, so a caller can drop its reference in the same statement.
     */
    @JvmStatic
    fun close(closeable: Closeable?): Closeable? {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
        return null
    }
}
