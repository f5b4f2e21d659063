/*
 * Exercises OneSdkManager's static session. The param helper installs the current param, and every
 * later call reads it. finishFlow delivers its result through the main looper and resets a stored
 * counter on the safety thread. The second test covers common request params, URL resolution,
 * result-code mapping and the log builder.
 */
package core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import api.ResultCode;
import d00.SafetyThreadManager;

@RunWith(RobolectricTestRunner.class)
public class OneSdkManagerTest {

    /**
     * Installs a param with oneId one-1 and the given business type as the manager's current one.
     * Each test calls this first because the other calls read it.
     */
    private OneSdkParam param(BIZ_TYPE type) {
        OneSdkParam p = new OneSdkParam();
        p.oneId = "one-1";
        p.bizType = type;
        OneSdkManager.setParam(p);
        return p;
    }

    @Test
    public void successfulFinishCallsBackOnMainAndResetsTheCounterOnTheSafetyThread() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        OneSdkManager.spHelper = null; // one an earlier test made holds that test's Application
        param(BIZ_TYPE.TYPE_OCR);
        SharedPreferences sp = app.getSharedPreferences("onesdk_sp", Context.MODE_PRIVATE);
        // A non-zero counter is stored first so that its reset can be seen.
        sp.edit().putInt("enCalculationCount1", 5).commit();
        CollectResult[] got = new CollectResult[1];
        OneSdkManager.setPendingCallback(r -> got[0] = r);
        // The callback is posted to the main looper, so nothing arrives until the looper is idled.
        OneSdkManager.finishFlow(ResultCode.SUCCESS, null);
        assertNull(got[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals(ResultCode.SUCCESS.code, got[0].code);
        // The result carries the current oneId, and the success path also shows the Uploaded
        // toast.
        assertEquals("one-1", got[0].oneId);
        assertEquals("0", got[0].source);
        assertEquals("Uploaded", ShadowToast.getTextOfLatestToast());
        // The reset runs on the safety handler's thread. A latch posted after it and awaited for
        // up to 5 seconds proves it ran, because a handler runs its posts in order.
        CountDownLatch done = new CountDownLatch(1);
        SafetyThreadManager.getSafetyHandler().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(0, sp.getInt("enCalculationCount1", -1));
        // That handler's looper is not the main one.
        assertFalse(SafetyThreadManager.getSafetyHandler().getLooper() == getMainLooper());
    }

    @Test
    public void sessionRules() {
        param(BIZ_TYPE.TYPE_OCR);
        // The caller's entries are kept and oneid is added. alive_plan appears only for TYPE_FACE,
        // and a null map is accepted.
        Map<String, Object> common = OneSdkManager.withCommonParams(Collections.singletonMap("channel", "9"));
        assertEquals("9", common.get("channel"));
        assertEquals("one-1", common.get("oneid"));
        assertFalse(common.containsKey("alive_plan"));
        param(BIZ_TYPE.TYPE_FACE);
        assertTrue(OneSdkManager.withCommonParams(null).containsKey("alive_plan"));

        // resolveBaseUrl joins the base set here with the path as given. resolveUrl uses its own
        // fixed host and adds the slash the path lacks, and an empty path gives null.
        OneSdkManager.setBaseUrl("http://127.0.0.1:9");
        assertEquals("http://127.0.0.1:9/v1/x", OneSdkManager.resolveBaseUrl("/v1/x"));
        assertEquals("https://sdk-backend.example/v1/x", OneSdkManager.resolveUrl("v1/x"));
        assertNull(OneSdkManager.resolveUrl(""));

        // With an empty process type, a result built for code 100009 reports
        // GLOBAL_BIOMETRIC_CHANGED's code and process type 0.
        OneSdkManager.setProcessType("");
        CollectResult changed = OneSdkManager.buildCollectResult(new ResultCode(100009, "m"), null);
        assertEquals(ResultCode.GLOBAL_BIOMETRIC_CHANGED.code, changed.code);
        assertEquals("0", changed.processType);

        // Only the two ends are checked. The text starts with the two arrows split by a newline
        // and ends with the second entry's text after its arrow, preceded by a comma and a space.
        OneSdkManager.LogBuilder log = new OneSdkManager.LogBuilder();
        log.append("->").append("->step");
        assertTrue(log.toString().startsWith("->\n->"));
        assertTrue(log.toString().endsWith(", step"));
    }
}
