/*
 * Implements LoggerBackend by routing every method to one of six SlaveLogger level methods, which
 * all end in one Log.println. The many names differ only in whether they carry a tag and a
 * throwable. Missing ones are passed as null. Suffixed names are not separate behaviours:
 * logErrorMessage, logErrorMessage2 and logErrorMessage3 all print at ERROR under "default" with
 * no stack trace.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig

/**
 * The LoggerBackend that LoggerFacade forwards to: each call goes to android.util.Log at the level
 * its name gives (Wtf and Fatal at ASSERT, Trace at VERBOSE), untagged ones under "default".
 * Lines are written at once, so flush has nothing to do.
 */
class DefaultLogger : SlaveLogger(), LoggerBackend {

    private var config: LogConfig? = null

    override fun initialize(config: LogConfig) {
        // A later call replaces the stored config; only the last one is kept.
        this.config = config
    }

    override fun flush() {
    }

    /**
     * Tag, message and throwable pass straight through. For example, logError("Net", "fail", e)
     * prints ERROR under tag Net as "fail", a newline, then e's stack trace.
     */
    override fun logError(tag: String?, msg: String?, throwable: Throwable?) = printError(tag, msg, throwable)
    override fun logDebug(tag: String?, msg: String?) = printDebug(tag, msg, null)
    /**
     * Message-only methods such as this one pass no tag and no throwable, so the line shows under
     * "default" with the bare message.
     */
    override fun logVerbose(msg: String?) = printVerbose(null, msg, null)
    override fun logInfo(msg: String?) = printInfo(null, msg, null)
    /**
     * Wtf goes to printFatal, so it logs at ASSERT exactly like the Fatal methods and does nothing
     * else.
     */
    override fun logWtf(tag: String?, msg: String?, throwable: Throwable?) = printFatal(tag, msg, throwable)
    override fun logWarn(tag: String?, msg: String?) = printWarn(tag, msg, null)
    /**
     * Throwable without tag: WARN under "default", with the message followed by the stack trace.
     */
    override fun logWarnThrowable(msg: String?, throwable: Throwable?) = printWarn(null, msg, throwable)
    override fun logDebugMessage(msg: String?) = printDebug(null, msg, null)
    override fun logFatalMessage(msg: String?) = printFatal(null, msg, null)
    override fun logVerboseWithTag(tag: String?, msg: String?, throwable: Throwable?) = printVerbose(tag, msg, throwable)
    override fun logInfoThrowable(msg: String?, throwable: Throwable?) = printInfo(null, msg, throwable)
    override fun logWarnWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) = printWarn(tag, msg, throwable)
    override fun logDebugThrowable(msg: String?, throwable: Throwable?) = printDebug(null, msg, throwable)
    override fun logInfoWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) = printInfo(tag, msg, throwable)
    override fun logWarnMessage(msg: String?) = printWarn(null, msg, null)
    /**
     * The Tagged and WithTag spellings behave alike: the tag is kept and there is no throwable.
     */
    override fun logVerboseTagged2(tag: String?, msg: String?) = printVerbose(tag, msg, null)
    override fun logFatalWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) = printFatal(tag, msg, throwable)
    /**
     * Every Trace method lands on printVerbose, so in logcat a trace line cannot be told apart
     * from a verbose one.
     */
    override fun logTraceWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) = printVerbose(tag, msg, throwable)
    override fun logTraceMessage2(msg: String?) = printVerbose(null, msg, null)
    override fun logWtfWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) = printFatal(tag, msg, throwable)
    /**
     * Same output as logErrorMessage and logErrorMessage3.
     */
    override fun logErrorMessage2(msg: String?) = printError(null, msg, null)
    override fun logDebugThrowable2(msg: String?, throwable: Throwable?) = printDebug(null, msg, throwable)
    override fun logInfoTagged(tag: String?, msg: String?) = printInfo(tag, msg, null)
    override fun logVerboseWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) = printVerbose(tag, msg, throwable)
    override fun logTraceMessage(msg: String?) = printVerbose(null, msg, null)
    override fun logWtfMessage(msg: String?) = printFatal(null, msg, null)
    override fun logErrorWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) = printError(tag, msg, throwable)
    override fun logErrorMessage3(msg: String?) = printError(null, msg, null)
    /**
     * logErrorThrowable and its numbered variants 2 to 4 are interchangeable: ERROR, "default"
     * tag, message plus stack trace.
     */
    override fun logErrorThrowable4(msg: String?, throwable: Throwable?) = printError(null, msg, throwable)
    override fun logErrorThrowable(msg: String?, throwable: Throwable?) = printError(null, msg, throwable)
    override fun logFatalThrowable3(msg: String?, throwable: Throwable?) = printFatal(null, msg, throwable)
    override fun logDebugMessage2(msg: String?) = printDebug(null, msg, null)
    override fun logWarnTagged2(tag: String?, msg: String?) = printWarn(tag, msg, null)
    override fun logFatalMessage3(msg: String?) = printFatal(null, msg, null)
    override fun logDebugTagged(tag: String?, msg: String?) = printDebug(tag, msg, null)
    override fun logWarnWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) = printWarn(tag, msg, throwable)
    /**
     * Tag and throwable both kept, at VERBOSE.
     */
    override fun logTraceWithTagAndThrowable3(tag: String?, msg: String?, throwable: Throwable?) = printVerbose(tag, msg, throwable)
    override fun logWarnMessage2(msg: String?) = printWarn(null, msg, null)
    override fun logFatalThrowable2(msg: String?, throwable: Throwable?) = printFatal(null, msg, throwable)
    override fun logTraceThrowable2(msg: String?, throwable: Throwable?) = printVerbose(null, msg, throwable)
    override fun logWarnThrowable2(msg: String?, throwable: Throwable?) = printWarn(null, msg, throwable)
    override fun logInfoMessage2(msg: String?) = printInfo(null, msg, null)
    override fun logVerboseTagged4(tag: String?, msg: String?) = printVerbose(tag, msg, null)
    override fun logErrorTagged2(tag: String?, msg: String?) = printError(tag, msg, null)
    /**
     * Tagged Wtf: ASSERT under the given tag, message only.
     */
    override fun logWtfTagged(tag: String?, msg: String?) = printFatal(tag, msg, null)
    override fun logErrorThrowable2(msg: String?, throwable: Throwable?) = printError(null, msg, throwable)
    override fun logFatalWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) = printFatal(tag, msg, throwable)
    override fun logWtfThrowable2(msg: String?, throwable: Throwable?) = printFatal(null, msg, throwable)
    override fun logTraceTagged(tag: String?, msg: String?) = printVerbose(tag, msg, null)
    /**
     * A null tag here still falls back to "default" inside print.
     */
    override fun logDebugWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) = printDebug(tag, msg, throwable)
    override fun logTraceMessage3(msg: String?) = printVerbose(null, msg, null)
    override fun logWarnWithTagAndThrowable3(tag: String?, msg: String?, throwable: Throwable?) = printWarn(tag, msg, throwable)
    override fun logInfoThrowable2(msg: String?, throwable: Throwable?) = printInfo(null, msg, throwable)
    override fun logInfoMessage4(msg: String?) = printInfo(null, msg, null)
    override fun logVerboseTagged3(tag: String?, msg: String?) = printVerbose(tag, msg, null)
    override fun logWtfThrowable3(msg: String?, throwable: Throwable?) = printFatal(null, msg, throwable)
    override fun logErrorThrowable3(msg: String?, throwable: Throwable?) = printError(null, msg, throwable)
    override fun logInfoWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) = printInfo(tag, msg, throwable)
    override fun logWtfMessage2(msg: String?) = printFatal(null, msg, null)
    override fun logDebugTagged2(tag: String?, msg: String?) = printDebug(tag, msg, null)
    override fun logVerboseWithTagAndThrowable3(tag: String?, msg: String?, throwable: Throwable?) = printVerbose(tag, msg, throwable)
    override fun logFatalThrowable(msg: String?, throwable: Throwable?) = printFatal(null, msg, throwable)
    /**
     * Like logTraceTagged: VERBOSE with the tag, no stack trace.
     */
    override fun logTraceWithTag(tag: String?, msg: String?) = printVerbose(tag, msg, null)
    override fun logTraceThrowable(msg: String?, throwable: Throwable?) = printVerbose(null, msg, throwable)
    override fun logVerboseTagged(tag: String?, msg: String?) = printVerbose(tag, msg, null)
    override fun logWarnTagged(tag: String?, msg: String?) = printWarn(tag, msg, null)
    override fun logWtfThrowable(msg: String?, throwable: Throwable?) = printFatal(null, msg, throwable)
    override fun logDebugWithTag(tag: String?, msg: String?) = printDebug(tag, msg, null)
    override fun logErrorMessage(msg: String?) = printError(null, msg, null)
    override fun logInfoWithTag(tag: String?, msg: String?) = printInfo(tag, msg, null)
    override fun logDebugWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) = printDebug(tag, msg, throwable)
    /**
     * ERROR under the caller's tag with the bare message.
     */
    override fun logErrorWithTag(tag: String?, msg: String?) = printError(tag, msg, null)
}
