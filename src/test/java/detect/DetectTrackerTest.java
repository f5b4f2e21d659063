/*
 * Checks the detection tracker singleton. init sets the level and whether extended reporting is
 * on, and onStep counts each step code. report sends at most one result line per session to the
 * log tag that reports() reads. Each test clears the captured log first, so lines from earlier
 * sessions are not counted. A third test uses an anonymous detector to show that the preview size
 * follows the business config's vertical flag and that results reach the business controller.
 */
package detect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.safety.onesdk.business.BusinessController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import api.ResultCode;
import core.OneSdkManager;

@RunWith(RobolectricTestRunner.class)
public class DetectTrackerTest {

    /**
     * Only lines that begin with the result event name count, so any other output under the same
     * tag is ignored.
     */
    private static List<String> reports() {
        return ShadowLog.getLogsForTag("Omega").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("onesdk_detect_result")).collect(Collectors.toList());
    }

    @Test
    public void extendedSessionSendsOneReportWithItsCounts() {
        DetectTracker tracker = DetectTracker.getInstance();
        tracker.init(2, true, null, null);
        // Two steps of 1 bring notCenterCount to 2, and after this sequence getCount(20) reads 1.
        for (int step : new int[]{1, 1, 18, 0, -1}) {
            tracker.onStep(step);
        }
        assertEquals(Integer.valueOf(2), tracker.toMap().get("notCenterCount"));
        assertEquals(1, tracker.getCount(20));
        ShadowLog.clear();
        tracker.report(ResultCode.USER_CANCEL, OneSdkManager.buryPoint());
        // The second report, which follows the cancel, adds nothing. Only one line is sent, and it
        // carries status interrupt from the first report.
        tracker.report(ResultCode.SUCCESS, OneSdkManager.buryPoint());
        List<String> sent = reports();
        assertEquals(1, sent.size());
        String report = sent.get(0);
        assertTrue(report, report.contains("\"status\":\"interrupt\"") && report.contains("\"face_no_center\":1")
                && report.contains("\"more_face\":1") && report.contains("\"level\":1"));
    }

    @Test
    public void fallbackCountsAsSuccessAndPlainModeSendsNothing() {
        DetectTracker tracker = DetectTracker.getInstance();
        // With the second argument false, a report sends nothing, even after a fallback has been
        // marked.
        tracker.init(1, false, null, null);
        tracker.markFallback();
        ShadowLog.clear();
        tracker.report(ResultCode.SUCCESS, OneSdkManager.buryPoint());
        assertTrue(reports().isEmpty());
        tracker.init(1, true, null, null);
        tracker.markFallback();
        // After markFallback, a STATE_EXCEPTION result is still reported with status fallback. The
        // report shows face_check_error as 8 and code as 1.
        tracker.setFallback(19);
        tracker.report(ResultCode.STATE_EXCEPTION, OneSdkManager.buryPoint());
        String report = reports().get(0);
        assertTrue(report, report.contains("\"status\":\"fallback\"") && report.contains("\"face_check_error\":8")
                && report.contains("\"code\":1"));
    }

    @Test
    public void detectorSizesFollowTheBusinessAndResultsGoToIt() throws Exception {
        AbstractDetector detector = new AbstractDetector() {
            @Override
            public void onStartDetect() {
            }

            @Override
            public void onStopDetect() {
            }
        };
        BusinessController business = new BusinessController();
        detector.setBusiness(business);
        // With a default config the preview size is 1280 by 720. Setting vertical switches it to
        // 640 by 480.
        assertArrayEquals(new int[]{1280, 720}, detector.getPreviewSize());
        business.getConfig().vertical = true;
        assertArrayEquals(new int[]{640, 480}, detector.getPreviewSize());
        JSONObject data = new JSONObject().put("k", 1);
        detector.notifyResult(ResultCode.SUCCESS, data);
        assertSame(ResultCode.SUCCESS, business.lastResult);
        assertSame(data, business.lastData);
    }
}
