/*
 * Provides one process-wide logger that passes every logging call to a single LoggerBackend,
 * called slave, which is a DefaultLogger unless another backend is given. Callers get the shared
 * instance through instance(), configure it with setupLogger, and then call any of the
 * level-specific log methods. Each log method hands its tag, message and throwable unchanged to
 * the same-named method on the backend. The only state is the slave reference, which is fixed at
 * construction, so all filtering, formatting, buffering and output behaviour comes from the
 * backend. setupLogger is the one place that checks input, rejecting a config whose context is
 * null before the backend sees it.
 */
package com.didi.sdk.foundation.logger

import annotations.ApiEntry
import com.didi.sdk.business.api.LogConfig
import java.util.Objects

/**
 * The constructor is private, so the holder's instance is the only LoggerFacade that exists. The
 * slave passed in here is the backend for the whole process and cannot be replaced later.
 */
class LoggerFacade private constructor(private val slave: LoggerBackend = DefaultLogger()) : LoggerBackend {

    // Holds the shared instance; it is created on first access.
    private object SingletonHolder {
        /**
         * A Kotlin object is initialised under the JVM class-initialisation lock, so threads
         * racing on their first instance() call still share one LoggerFacade. The call passes no
         * argument, so the DefaultLogger default is used.
         */
        val instance: LoggerFacade = LoggerFacade()
    }

    companion object {

        @JvmStatic @ApiEntry
        fun instance(): LoggerFacade {
            return SingletonHolder.instance
        }
    }

    /**
     * Null tag, message and throwable values are passed on as they are. The facade catches
     * nothing, so any exception the backend throws reaches the caller.
     */
    override fun logError(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logError(tag, msg, throwable)
    }

    /**
     * Unlike setupLogger, this runs no context check, so calling it directly passes a config with
     * a null context straight to the backend.
     */
    override fun initialize(config: LogConfig) {
        slave.initialize(config)
    }

    override fun logDebug(tag: String?, msg: String?) {
        slave.logDebug(tag, msg)
    }

    /**
     * This is the checked entry point for configuration: it validates the config and then
     * delegates through initialize to the backend.
     */
    fun setupLogger(config: LogConfig) {
        // If the context is null, requireNonNull throws a NullPointerException carrying this
        // message. Because the check runs first, initialize is never reached and the backend
        // receives no config.
        Objects.requireNonNull(config.context, "The context of logger shouldn't be null.")
        initialize(config)
    }

    override fun logVerbose(msg: String?) {
        slave.logVerbose(msg)
    }

    override fun logInfo(msg: String?) {
        slave.logInfo(msg)
    }

    override fun logWtf(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logWtf(tag, msg, throwable)
    }

    override fun logWarn(tag: String?, msg: String?) {
        slave.logWarn(tag, msg)
    }

    override fun logWarnThrowable(msg: String?, throwable: Throwable?) {
        slave.logWarnThrowable(msg, throwable)
    }

    override fun logDebugMessage(msg: String?) {
        slave.logDebugMessage(msg)
    }

    /**
     * Any buffering that flush empties is held by the backend, because the facade itself stores no
     * log records.
     */
    override fun flush() {
        slave.flush()
    }

    override fun logFatalMessage(msg: String?) {
        slave.logFatalMessage(msg)
    }

    override fun logVerboseWithTag(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logVerboseWithTag(tag, msg, throwable)
    }

    override fun logInfoThrowable(msg: String?, throwable: Throwable?) {
        slave.logInfoThrowable(msg, throwable)
    }

    override fun logWarnWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logWarnWithTagAndThrowable(tag, msg, throwable)
    }

    override fun logDebugThrowable(msg: String?, throwable: Throwable?) {
        slave.logDebugThrowable(msg, throwable)
    }

    override fun logInfoWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logInfoWithTagAndThrowable(tag, msg, throwable)
    }

    override fun logWarnMessage(msg: String?) {
        slave.logWarnMessage(msg)
    }

    /**
     * Numbered variants such as this one go only to the backend method with exactly the same name.
     * The facade never merges or reroutes them, so two variants that look alike can still behave
     * differently in the backend.
     */
    override fun logVerboseTagged2(tag: String?, msg: String?) {
        slave.logVerboseTagged2(tag, msg)
    }

    override fun logFatalWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logFatalWithTagAndThrowable(tag, msg, throwable)
    }

    override fun logTraceWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logTraceWithTagAndThrowable(tag, msg, throwable)
    }

    override fun logTraceMessage2(msg: String?) {
        slave.logTraceMessage2(msg)
    }

    override fun logWtfWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logWtfWithTagAndThrowable(tag, msg, throwable)
    }

    override fun logErrorMessage2(msg: String?) {
        slave.logErrorMessage2(msg)
    }

    override fun logDebugThrowable2(msg: String?, throwable: Throwable?) {
        slave.logDebugThrowable2(msg, throwable)
    }

    override fun logInfoTagged(tag: String?, msg: String?) {
        slave.logInfoTagged(tag, msg)
    }

    override fun logVerboseWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logVerboseWithTagAndThrowable2(tag, msg, throwable)
    }

    override fun logTraceMessage(msg: String?) {
        slave.logTraceMessage(msg)
    }

    override fun logWtfMessage(msg: String?) {
        slave.logWtfMessage(msg)
    }

    override fun logErrorWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logErrorWithTagAndThrowable(tag, msg, throwable)
    }

    /**
     * The facade keeps the backend's suffix numbers exactly, so logErrorMessage3 is a separate
     * backend call from logErrorMessage and logErrorMessage2.
     */
    override fun logErrorMessage3(msg: String?) {
        slave.logErrorMessage3(msg)
    }

    override fun logErrorThrowable4(msg: String?, throwable: Throwable?) {
        slave.logErrorThrowable4(msg, throwable)
    }

    override fun logErrorThrowable(msg: String?, throwable: Throwable?) {
        slave.logErrorThrowable(msg, throwable)
    }

    override fun logFatalThrowable3(msg: String?, throwable: Throwable?) {
        slave.logFatalThrowable3(msg, throwable)
    }

    override fun logDebugMessage2(msg: String?) {
        slave.logDebugMessage2(msg)
    }

    override fun logWarnTagged2(tag: String?, msg: String?) {
        slave.logWarnTagged2(tag, msg)
    }

    override fun logFatalMessage3(msg: String?) {
        slave.logFatalMessage3(msg)
    }

    override fun logDebugTagged(tag: String?, msg: String?) {
        slave.logDebugTagged(tag, msg)
    }

    override fun logWarnWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logWarnWithTagAndThrowable2(tag, msg, throwable)
    }

    /**
     * Tag, message and throwable keep the order they arrive in. Swapping them at a call site would
     * be accepted without complaint, because tag and msg are both String?.
     */
    override fun logTraceWithTagAndThrowable3(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logTraceWithTagAndThrowable3(tag, msg, throwable)
    }

    override fun logWarnMessage2(msg: String?) {
        slave.logWarnMessage2(msg)
    }

    override fun logFatalThrowable2(msg: String?, throwable: Throwable?) {
        slave.logFatalThrowable2(msg, throwable)
    }

    override fun logTraceThrowable2(msg: String?, throwable: Throwable?) {
        slave.logTraceThrowable2(msg, throwable)
    }

    override fun logWarnThrowable2(msg: String?, throwable: Throwable?) {
        slave.logWarnThrowable2(msg, throwable)
    }

    override fun logInfoMessage2(msg: String?) {
        slave.logInfoMessage2(msg)
    }

    override fun logVerboseTagged4(tag: String?, msg: String?) {
        slave.logVerboseTagged4(tag, msg)
    }

    override fun logErrorTagged2(tag: String?, msg: String?) {
        slave.logErrorTagged2(tag, msg)
    }

    override fun logWtfTagged(tag: String?, msg: String?) {
        slave.logWtfTagged(tag, msg)
    }

    override fun logErrorThrowable2(msg: String?, throwable: Throwable?) {
        slave.logErrorThrowable2(msg, throwable)
    }

    override fun logFatalWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logFatalWithTagAndThrowable2(tag, msg, throwable)
    }

    override fun logWtfThrowable2(msg: String?, throwable: Throwable?) {
        slave.logWtfThrowable2(msg, throwable)
    }

    /**
     * Trace-level calls are not filtered here, so whether they produce output is decided entirely
     * by the backend and its configuration.
     */
    override fun logTraceTagged(tag: String?, msg: String?) {
        slave.logTraceTagged(tag, msg)
    }

    override fun logDebugWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logDebugWithTagAndThrowable2(tag, msg, throwable)
    }

    override fun logTraceMessage3(msg: String?) {
        slave.logTraceMessage3(msg)
    }

    override fun logWarnWithTagAndThrowable3(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logWarnWithTagAndThrowable3(tag, msg, throwable)
    }

    override fun logInfoThrowable2(msg: String?, throwable: Throwable?) {
        slave.logInfoThrowable2(msg, throwable)
    }

    override fun logInfoMessage4(msg: String?) {
        slave.logInfoMessage4(msg)
    }

    override fun logVerboseTagged3(tag: String?, msg: String?) {
        slave.logVerboseTagged3(tag, msg)
    }

    override fun logWtfThrowable3(msg: String?, throwable: Throwable?) {
        slave.logWtfThrowable3(msg, throwable)
    }

    override fun logErrorThrowable3(msg: String?, throwable: Throwable?) {
        slave.logErrorThrowable3(msg, throwable)
    }

    override fun logInfoWithTagAndThrowable2(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logInfoWithTagAndThrowable2(tag, msg, throwable)
    }

    override fun logWtfMessage2(msg: String?) {
        slave.logWtfMessage2(msg)
    }

    override fun logDebugTagged2(tag: String?, msg: String?) {
        slave.logDebugTagged2(tag, msg)
    }

    override fun logVerboseWithTagAndThrowable3(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logVerboseWithTagAndThrowable3(tag, msg, throwable)
    }

    override fun logFatalThrowable(msg: String?, throwable: Throwable?) {
        slave.logFatalThrowable(msg, throwable)
    }

    /**
     * As with every method in this class, nothing is returned and no result is checked; a failure
     * inside the backend can only show up as a thrown exception.
     */
    override fun logTraceWithTag(tag: String?, msg: String?) {
        slave.logTraceWithTag(tag, msg)
    }

    override fun logTraceThrowable(msg: String?, throwable: Throwable?) {
        slave.logTraceThrowable(msg, throwable)
    }

    override fun logVerboseTagged(tag: String?, msg: String?) {
        slave.logVerboseTagged(tag, msg)
    }

    override fun logWarnTagged(tag: String?, msg: String?) {
        slave.logWarnTagged(tag, msg)
    }

    override fun logWtfThrowable(msg: String?, throwable: Throwable?) {
        slave.logWtfThrowable(msg, throwable)
    }

    override fun logDebugWithTag(tag: String?, msg: String?) {
        slave.logDebugWithTag(tag, msg)
    }

    override fun logErrorMessage(msg: String?) {
        slave.logErrorMessage(msg)
    }

    override fun logInfoWithTag(tag: String?, msg: String?) {
        slave.logInfoWithTag(tag, msg)
    }

    override fun logDebugWithTagAndThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        slave.logDebugWithTagAndThrowable(tag, msg, throwable)
    }

    /**
     * The class implements LoggerBackend with explicit overrides, so any abstract method added to
     * that interface needs a matching forwarding override here, or the class will not compile.
     */
    override fun logErrorWithTag(tag: String?, msg: String?) {
        slave.logErrorWithTag(tag, msg)
    }

}
