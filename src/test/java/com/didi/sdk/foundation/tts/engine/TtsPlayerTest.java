/*
 * Drives the TtsPlayer singleton and TtsPlaybackCoordinator against Robolectric's TextToSpeech
 * shadow. Both listeners record every callback as text in events, which the assertions read.
 * lastSpoken() reads the last text handed to the most recent engine. Callbacks such as done and
 * complete only arrive once the main looper is idled. The player is released after every test.
 */
package com.didi.sdk.foundation.tts.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.TtsStream;
import com.didi.speechsynthesizer.SpeechSynthesizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {

    /**
     * Shared by both listeners, so player and stream events land in one ordered list.
     */
    private final List<String> events = new ArrayList<>();

    private final TtsPlayer.Listener listener = new TtsPlayer.Listener() {
        @Override public void onStart(int id) { events.add("start " + id); }
        @Override public void onDone(int id) { events.add("done " + id); }
        @Override public void onError(int id) { events.add("error " + id); }
    };

    private final TtsStream.Listener streamListener = new TtsStream.Listener() {
        @Override public void onTtsPlayStart(int id) { events.add("stream start"); }
        @Override public void onTtsPlayComplete(int id) { events.add("stream complete"); }
        @Override public void onTtsPlayInterrupt(int id) { events.add("stream interrupt"); }
        @Override public void onTtsPlayError(int id) { events.add("stream error"); }
    };

    private static String lastSpoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Before
    public void setUp() {
        // One speech engine per process: start each test with a fresh one.
        SpeechSynthesizer.newInstance(1, RuntimeEnvironment.getApplication(), null).releaseSynthesizer();
    }

    @After
    public void tearDown() {
        // Releases the player so its task state does not carry into the next test.
        TtsPlayer.INSTANCE.release();
    }

    @Test
    public void speakHandsTextToTheEngineAndReportsDone() {
        // speak returns true once the engine has the text, and isSpeaking stays true until the
        // looper runs the done callback.
        assertTrue(TtsPlayer.INSTANCE.speak("turn left", 7, listener));
        assertEquals("turn left", lastSpoken());
        assertTrue(TtsPlayer.INSTANCE.isSpeaking());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TtsPlayer.INSTANCE.isSpeaking());
        assertTrue(events.toString(), events.contains("done 7"));
    }

    @Test
    public void busyEngineIsCancelledAndTheNewTextRetried() {
        TtsPlayer.INSTANCE.speak("first", 1, listener);
        // Speaking while busy still returns true, the engine's last text is the new one, and task
        // 1 reports done rather than error.
        assertTrue(TtsPlayer.INSTANCE.speak("second", 2, listener));
        assertEquals("second", lastSpoken());
        // The cancelled task ends as finished.
        assertTrue(events.toString(), events.contains("done 1"));
    }

    @Test
    public void cancelTaskOnlyTakesTheCurrentIdOrANegativeOne() {
        TtsPlayer.INSTANCE.speak("hello", 3, listener);
        // Ids 0 and 4 do not match the running id 3, so nothing is cancelled and null comes back.
        // Passing 3 returns it and stops speaking.
        assertNull(TtsPlayer.INSTANCE.cancelTask(0));
        assertNull(TtsPlayer.INSTANCE.cancelTask(4));
        assertEquals(Integer.valueOf(3), TtsPlayer.INSTANCE.cancelTask(3));
        assertFalse(TtsPlayer.INSTANCE.isSpeaking());
    }

    @Test
    public void coordinatorBlocksStreamWhileNormalTtsRuns() {
        // The coordinator tracks the active normal task by id. While 5 runs a stream gets
        // STREAM_PLAY_BLOCKED, completing 4 leaves 5 active, and only completing 5 clears it.
        TtsPlaybackCoordinator.onNormalTaskStart(5);
        assertEquals(TtsPlaybackCoordinator.STREAM_PLAY_BLOCKED,
                TtsPlaybackCoordinator.INSTANCE.startStream("stream", false, "s", "u", streamListener));
        TtsPlaybackCoordinator.onNormalTaskComplete(4);
        assertTrue(TtsPlaybackCoordinator.isNormalTaskActive());
        TtsPlaybackCoordinator.onNormalTaskComplete(5);

        // A task started through the player blocks streams the same way, and cancelling it frees
        // the coordinator.
        TtsPlayer.INSTANCE.speak("normal", 6, listener);
        assertEquals(TtsPlaybackCoordinator.STREAM_PLAY_BLOCKED,
                TtsPlaybackCoordinator.INSTANCE.startStream("stream", false, "s", "u", streamListener));
        TtsPlayer.INSTANCE.cancelTask(6);

        // A stream that starts gets a positive id, and its text goes to the engine.
        int id = TtsPlaybackCoordinator.INSTANCE.startStream("stream", false, "s", "u", streamListener);
        assertTrue(id > 0);
        assertEquals("stream", lastSpoken());
        // A normal task starting stops the stream.
        TtsPlaybackCoordinator.onNormalTaskStart(8);
        assertTrue(events.toString(), events.contains("stream interrupt"));
        TtsPlaybackCoordinator.onNormalTaskComplete(8);
    }

    @Test
    public void streamSpeaksAppendedTextAndCompletesAfterFinish() {
        // Appended text is spoken after the first chunk. Complete fires only after finish plus an
        // idle, so events hold exactly start then complete.
        int id = TtsPlaybackCoordinator.INSTANCE.startStream("one", false, "s", "u", streamListener);
        TtsPlaybackCoordinator.INSTANCE.onStreamAppend(id, "two");
        TtsPlaybackCoordinator.INSTANCE.onStreamFinish(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("two", lastSpoken());
        assertEquals("[stream start, stream complete]", events.toString());
    }

    @Test
    public void aNormalPromptInterruptsARunningStream() {
        int id = TtsPlaybackCoordinator.INSTANCE.startStream("stream", false, "s", "u", streamListener);
        assertTrue(id > 0);
        // speak interrupts the running stream at once and marks a normal task active until its
        // done callback runs on the looper.
        assertTrue(TtsPlayer.INSTANCE.speak("turn right", 9, listener));
        assertTrue(events.toString(), events.contains("stream interrupt"));
        assertTrue(TtsPlaybackCoordinator.isNormalTaskActive());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TtsPlaybackCoordinator.isNormalTaskActive());
    }
}
