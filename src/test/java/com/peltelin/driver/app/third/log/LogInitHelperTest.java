/*
 * Checks that logging is already configured when the app starts. Debug lines are dropped, and the
 * default uncaught-exception handler writes one crash line under the LogHolder tag: app version
 * and build, Android level, then the exception.
 */
package com.peltelin.driver.app.third.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.LogHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogInitHelperTest {

    @Test
    public void startConfiguresTheLoggerAndCrashesGoThroughTheCrashMessage() {
        // The app is not debuggable, so the config from the start drops debug lines.
        LogHolder.getLogger().debug("LogInitHelperTest", "hidden");
        assertTrue(ShadowLog.getLogsForTag("LogInitHelperTest").isEmpty());

        // The installed handler is called directly with a made-up exception, so the test process
        // keeps running.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LogHolder");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.startsWith("app 1.0 (1), "));
        assertTrue(msg, msg.contains(", Android 35\njava.lang.IllegalStateException: boom"));
        // The crash text must appear in exactly one line, so the handler logs it once.
        assertEquals(1, logs.stream().filter(l -> l.msg.contains("boom")).count());
    }
}
