/*
 * Robolectric tests that push a 991011 recording-extension message through the push channel, then
 * check the record cache and the recorder. One test shows an extension keeps recording running
 * past the trip's end until the extension's end time. The other shows the cached duration matches
 * the requested seconds.
 */
package a90;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.util.ServerTimeUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderServingExtendRecordDmcMsgReceiverTest {

    /**
     * The cache is a shared singleton. tearDown clears it and stops recording, so one test's
     * records and recording do not leak into the next.
     */
    private final AudioRecordServingCacheManager cache = AudioRecordServingCacheManager.INSTANCE;

    @After
    public void tearDown() {
        cache.clearTotalRecordCache();
        AudioRecordService.getInstance().stopRecord();
    }

    /** Delivers a DMC 991011 extension of the order through the push channel, as the app gets it. */
    public static void deliverExtension(String oid, long seconds) throws Exception {
        AudioRecordServingCacheManager cache = AudioRecordServingCacheManager.INSTANCE;
        // The end time is seconds after the current server time, for example now + 600 for a
        // ten-minute extension.
        long end = ServerTimeUtil.getCurrentTimestampSeconds() + seconds;
        byte[] dmc = new JSONObject().put("msg_id", "m1").put("msg_type", 991011).put("msg_body",
                new JSONObject().put("sceneType", 1).put("oid", oid).put("endTimestampSeconds", end))
                .toString().getBytes(StandardCharsets.UTF_8);
        // The dispatcher made at start loads the SPI's receivers in the background.
        for (int i = 0; i < 100 && !cache.getAllRecordCache().containsKey(oid); i++) {
            // Delivery repeats until a loaded receiver has cached the order, up to 100 tries 50 ms
            // apart, about five seconds, before the assertion below fails.
            TPushManager.getInstance().deliver(PushMessageType.kPushMessageTypeUnifyReq.getValue(), dmc);
            Thread.sleep(50);
        }
        assertTrue(cache.getAllRecordCache().containsKey(oid));
    }

    @Test
    public void aPendingExtensionKeepsRecordingPastTheTripsEnd() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        deliverExtension("s-7", 5);
        // Idling runs the tasks queued on the main looper before recording is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioRecordService.getInstance().isRecording());
        // The trip ends while the five-second extension is still pending, and the recorder must
        // keep going.
        cache.onTravelEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioRecordService.getInstance().isRecording());
        // Advancing the main looper's clock six seconds passes the extension's five-second end, so
        // recording must now have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(AudioRecordService.getInstance().isRecording());
    }

    @Test
    public void extendRecordDmcFromThePushChannelExtendsTheOrdersRecording() throws Exception {
        deliverExtension("o9", 600);
        long duration = cache.getAllRecordCache().get("o9").getDuration();
        // The duration is measured from a later moment than the end time was computed. The range
        // therefore allows up to ten seconds of delivery time, and the message shows the actual
        // value on failure.
        assertTrue(String.valueOf(duration), duration > 590 && duration <= 600);
        assertEquals("o9", cache.getFirstRecordInfo().mOrderId);
    }
}
