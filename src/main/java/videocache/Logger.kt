/*
 * The video cache's logging calls: four plain levels, three taking a throwable, and two adding an
 * extra argument or a date and path.
 */
package videocache

import java.util.Date

/**
 * The video cache's logger.
 */
interface Logger {
    fun debug(msg: String)
    fun verbose(msg: String)
    fun info(msg: String)
    fun error(msg: String)
    fun errorThrowable(msg: String, e: Throwable)
    fun exception(msg: String, e: Exception)
    fun errorException(msg: String, e: Exception)
    fun logWithArg(msg: String, add: String)
    fun logWithDate(msg: String, date: Date, path: String)
}
