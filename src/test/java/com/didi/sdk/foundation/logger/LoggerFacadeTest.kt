/*
 * Checks the logger facade singleton and the default-tag logger by reading Robolectric's
 * ShadowLog, which keeps every log call's tag, level and message. The facade needs a context to
 * set up and throws without one. The default-tag logger's short method names do not always match
 * the level written.
 */
package com.didi.sdk.foundation.logger

import android.util.Log
import com.didi.sdk.business.api.LogConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerFacadeTest {

    /**
     * Only the newest entry for the tag is checked, and by prefix, so the stack-trace lines after
     * a throwable's first line may follow; the full message shows when the check fails.
     */
    private fun assertLast(tag: String, level: Int, msg: String) {
        val item = ShadowLog.getLogsForTag(tag).last()
        assertEquals(level, item.type)
        assertTrue(item.msg, item.msg.startsWith(msg))
    }

    @Test
    fun facadeIsOneLoggerWritingThroughTheDefaultBackend() {
        val facade = LoggerFacade.instance()
        assertSame(facade, LoggerFacade.instance())
        facade.logError("Facade", "boom", IllegalStateException("why"))
        // The throwable follows the message after a newline, as its class and message.
        assertLast("Facade", Log.ERROR, "boom\njava.lang.IllegalStateException: why")
        facade.logInfo("untagged")
        // A call without a tag logs under default.
        assertLast("default", Log.INFO, "untagged")

        val noContext = LogConfig.Builder().build()
        // setupLogger rejects a config without a context, with this exact message.
        val e = assertThrows(NullPointerException::class.java) { facade.setupLogger(noContext) }
        assertEquals("The context of logger shouldn't be null.", e.message)
        // initialize takes the same context-less config without throwing, and setupLogger then
        // accepts one with the application context.
        facade.initialize(noContext)
        facade.setupLogger(LogConfig.Builder().context(RuntimeEnvironment.getApplication()).build())
    }

    @Test
    fun defaultTagLoggerSendsEachCallToItsPrinterUnderDefaultOrTheGivenTag() {
        val logger = DefaultTagLogger()
        logger.e("e1")
        assertLast("default", Log.ERROR, "e1")
        logger.d("T", "d1")
        assertLast("T", Log.DEBUG, "d1")
        // The short names do not name their level: i is verbose, w is the alternate warn.
        logger.i("T", "i1")
        assertLast("T", Log.VERBOSE, "i1")
        logger.w("T", "w1")
        assertLast("T", Log.WARN, "w1")
        logger.fatalDefault("f1")
        assertLast("default", Log.ASSERT, "f1")
        logger.errorDefaultThrowable("e2", RuntimeException("x"))
        assertLast("default", Log.ERROR, "e2\njava.lang.RuntimeException: x")
        logger.logXThrowable("x1", null)
        // A null throwable leaves only the message, at debug level.
        assertLast("default", Log.DEBUG, "x1")
        logger.warnDefault("w2")
        // warnDefault writes at INFO, not WARN.
        assertLast("default", Log.INFO, "w2")
    }
}
