/*
 * Checks the file logger: init records the process name and starts one worker handler, a second
 * init keeps that handler, lines are written only in the named process and only with a user id,
 * and release stops the worker thread. Files sit under .WL on external storage, one per user and
 * day.
 */
package logfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogFileWriterTest {

    @Test
    public void writesDailyPerUserLinesOnTheWorkerOnlyInTheDriverProcess() throws Exception {
        // Storage is reported as mounted so the log file can be created there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LogFileWriter.init(RuntimeEnvironment.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), LogFileWriter.processName);
        Handler handler = LogFileWriter.handlerRef.get();
        // A repeated init keeps the same handler instead of starting another.
        LogFileWriter.init(RuntimeEnvironment.getApplication());
        assertSame(handler, LogFileWriter.handlerRef.get());

        LogFileWriter.setUserId("42");
        // This line is dropped, since the process name is still the package name, not
        // PACKAGE_GSUI.
        LogFileWriter.logGsui("not the driver process");
        LogFileWriter.processName = LogFileWriter.PACKAGE_GSUI;
        LogFileWriter.logGsui("hello");
        // Writes happen on the handler's thread; idling its looper runs the queued write before
        // the file is read.
        shadowOf(handler.getLooper()).idle();
        LogFileWriter.setUserId("");
        // With an empty user id, the line is dropped, so only hello reaches the file.
        LogFileWriter.logGsui("no user");
        shadowOf(handler.getLooper()).idle();
        LogFileWriter.setUserId("42");

        String day = LogFileWriter.getDayString(System.currentTimeMillis());
        File file = new File(Environment.getExternalStorageDirectory(), ".WL/42_sctx_hwi_" + day + ".txt");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertEquals(1, text.split("\n").length);
        // Each line is the time, a dash and a number, then the message.
        assertTrue(text, text.matches("\\d\\d:\\d\\d:\\d\\d-\\d+ hello\n"));

        LogFileWriter.release();
        assertNull(LogFileWriter.handlerRef.get());
        // Release quits the looper; joining for up to five seconds gives the thread time to end
        // before it is checked.
        handler.getLooper().getThread().join(5000);
        assertFalse(handler.getLooper().getThread().isAlive());
    }
}
