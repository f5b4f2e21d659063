/*
 * Exercises the cache that ties trip audio recording to order extensions. An extension keeps the
 * recording service running for its seconds and its expiry stops it, and a start can be held back
 * while the voice-collect recorder is busy. The cache and the service are process-wide singletons,
 * so the cache is cleared before and after each test and recording is stopped afterwards. Time is
 * moved on with the main looper's idleFor, so the once-a-second countdown runs without real
 * waiting.
 */
package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import onesdkaudio.OneSdkAudioRecorder;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordServingCacheManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioRecordService service = AudioRecordService.getInstance();
    private final AudioRecordServingCacheManager cache = AudioRecordServingCacheManager.INSTANCE;

    @Before
    public void setUp() {
        // The audio permission is granted on the shadow application before every test, so a
        // recording start is not blocked by the permission check.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        cache.clearTotalRecordCache();
    }

    @After
    public void tearDown() {
        cache.clearTotalRecordCache();
        service.stopRecord();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dmcExtensionRecordsForItsSecondsThenEndsTheTrip() {
        // Order o1 asks for a 3 s extension; idling runs the start that is posted to the main
        // looper.
        cache.updateExtendRecordByDmc("o1", "7", 3);
        idle();
        assertEquals("o1", cache.getValidRecordOrderIds());
        assertTrue(service.isRecording());

        // A shorter extension never shortens the running one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cache.updateExtendRecordByDmc("o1", "7", 1);
        // One second has already ticked, yet the stored extension still reads 3, not 2 or 1. The
        // later 1 s request was ignored, and the value is the requested length, not the time left.
        assertEquals(3L, cache.getMinExtendDuration());

        // The countdown ticks once a second; when it runs out the cache is empty and recording stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Four seconds have now passed against the 3 s extension; the extra idle runs the stop
        // posted by the last tick.
        idle();
        assertEquals("", cache.getValidRecordOrderIds());
        assertFalse(service.isRecording());
    }

    @Test
    public void startIsDelayedWhileTheVoiceCollectRecorderRunsWithTheToggleOn() {
        // Marks the voice-collect recorder as running. With no toggle stored yet, the delay check
        // still answers false.
        OneSdkAudioRecorder.onRecordStart();
        // Toggle off: no delay.
        assertFalse(VoiceCollectCheckHelper.INSTANCE.tryDelayStartRecord("t"));

        // The toggle is stored as JSON in the toggle preferences; allow true turns the delay on.
        app.getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).edit()
                .putString("hhdriver_voice_collect_check_logic_control", "{\"allow\":true}").commit();
        // A 60 s extension for o2 with null as the second argument; with the other recorder
        // running and the toggle on, recording must not start yet.
        cache.updateExtendRecordByDmc("o2", null, 60);
        idle();
        assertFalse(service.isRecording());

        // The voice-collect recorder finishing starts the trip recording.
        OneSdkAudioRecorder.onRecordFinished();
        // The idle runs whatever the finish posted, which is where the held-back recording starts.
        idle();
        assertTrue(service.isRecording());
    }
}
