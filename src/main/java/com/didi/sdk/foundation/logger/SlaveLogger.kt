/*
 * Every public method is a one-line call to the protected print with a fixed priority, so methods
 * of the same priority give identical output. printDebug and printDebugAlt are one such pair, and
 * so are all the INFO ones.
 */
package com.didi.sdk.foundation.logger

import android.util.Log

/**
 * Writes log lines to android.util.Log. The print methods named after a level log at that level;
 * the lettered ones (printLevelA, printLogQ...) log at INFO.
 */
open class SlaveLogger {

    protected fun print(priority: Int, tag: String?, msg: String?, t: Throwable?) {
        // A null tag becomes "default". With a throwable, the text is the message, a newline and
        // Log.getStackTraceString(t). A null message prints as "null" in both branches. For
        // example, print(Log.WARN, null, "x", null) writes WARN/default "x".
        Log.println(priority, tag ?: "default", if (t == null) msg.toString() else msg + "\n" + Log.getStackTraceString(t))
    }

    fun printDebug(tag: String?, msg: String?, t: Throwable?) = print(Log.DEBUG, tag, msg, t)
    fun printDebugAlt(tag: String?, msg: String?, t: Throwable?) = print(Log.DEBUG, tag, msg, t)
    fun printError(tag: String?, msg: String?, t: Throwable?) = print(Log.ERROR, tag, msg, t)
    /**
     * Writes through println at ASSERT priority, so it only logs a line.
     */
    fun printFatal(tag: String?, msg: String?, t: Throwable?) = print(Log.ASSERT, tag, msg, t)
    fun printInfo(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLevelA(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLevelG(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLog(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLogQ(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLogR(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLogS(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLogW(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLogX(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLogY(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printLogZ(tag: String?, msg: String?, t: Throwable?) = print(Log.INFO, tag, msg, t)
    fun printVerbose(tag: String?, msg: String?, t: Throwable?) = print(Log.VERBOSE, tag, msg, t)
    fun printWarn(tag: String?, msg: String?, t: Throwable?) = print(Log.WARN, tag, msg, t)
    fun printWarnAlt(tag: String?, msg: String?, t: Throwable?) = print(Log.WARN, tag, msg, t)
}
