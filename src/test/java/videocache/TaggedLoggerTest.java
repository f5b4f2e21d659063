/*
 * Checks that TaggedLogger.create builds a logger whose tag is a fixed prefix joined to the given
 * name. The logger fills {} placeholders in order and appends the exception or throwable text at
 * verbose or error level.
 */
package videocache;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaggedLoggerTest {

    @Test
    public void prefixesTheTagAndFillsPlaceholders() {
        TaggedLogger logger = TaggedLogger.create("net");
        Date date = new Date(0);
        // Three placeholders but two arguments: the last argument fills the rest, so "/p" appears
        // twice, as "x" does below.
        logger.logWithDate("at {} to {} and {}", date, "/p");
        logger.logWithArg("{}+{}", "x");
        logger.exception("fail", new IllegalStateException("boom"));
        logger.errorThrowable("bad", new RuntimeException("t"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("视频缓存-net");
        assertEquals("at " + date + " to /p and /p", logs.get(0).msg);
        assertEquals("x+x", logs.get(1).msg);
        assertEquals(Log.VERBOSE, logs.get(2).type);
        assertEquals("fail Exception:java.lang.IllegalStateException: boom", logs.get(2).msg);
        assertEquals(Log.ERROR, logs.get(3).type);
        assertEquals("bad Throwable:java.lang.RuntimeException: t", logs.get(3).msg);
    }
}
