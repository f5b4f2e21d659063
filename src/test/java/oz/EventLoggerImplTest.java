/*
 * Checks that EventLoggerImpl turns each log call into one LoggerParam in LogUploader's pending
 * queue. upload then drains that queue and logs one line per event. The queue is cleared first, so
 * only this test's three events are counted.
 */
package oz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import upload.LogUploader;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerImplTest {

    @Test
    public void buildsOneParamPerEventAndUploadsTheQueue() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EventLoggerImpl logger = new EventLoggerImpl("biz", "tok", "s1", "prod", "1.0");
        logger.initSdk();
        List<LoggerParam> queue = LogUploader.getInstance().pending;
        queue.clear();

        // The code is stored as a code field in the detail, and extra defaults to an empty object.
        // An event with no JSON body gets {} as its detail.
        logger.logEventWithCode("e1", 3);
        // Changing the session id affects only events logged afterwards. The seqId stays the same
        // across all three events.
        logger.setSessionId("s2");
        logger.logEventWithJson("e2", new JSONObject().put("a", 1), null);
        logger.logEvent("e3");

        LoggerParam first = queue.get(0);
        assertEquals("{\"code\":3}", first.eventDetail);
        assertEquals("{}", first.extra);
        assertEquals("1", first.channel);
        assertEquals("s1", first.sessionId);
        assertEquals("tok", first.token);
        assertEquals("{\"a\":1}", queue.get(1).eventDetail);
        assertEquals("s2", queue.get(1).sessionId);
        assertEquals("{}", queue.get(2).eventDetail);
        assertEquals(first.seqId, queue.get(2).seqId);

        logger.upload();
        assertTrue(queue.isEmpty());
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("LogUploader");
        assertEquals(3, sent.size());
        // Sent lines begin with version, session and product, and the session shown is s2, the
        // value current when upload runs.
        assertTrue(sent.get(0).msg, sent.get(0).msg.startsWith("v1.0 session=s2 product=prod {"));
    }
}
