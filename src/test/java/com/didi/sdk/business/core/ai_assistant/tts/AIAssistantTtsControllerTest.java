/*
 * Drives AIAssistantTtsController's streaming text through the shared TtsPlayer and reads back
 * what Robolectric's TextToSpeech shadow last spoke. Each test starts from a fresh speech engine.
 * Afterwards it releases both the controller and the player, which is a single shared instance.
 * The tests cover the first chunk, the persisted enabled switch, and a busy engine ending the
 * round until reset.
 */
package com.didi.sdk.business.core.ai_assistant.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.speechsynthesizer.SpeechSynthesizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class AIAssistantTtsControllerTest {

    /**
     * The playing callback ignores its flag and returns Unit, as a Kotlin function type requires.
     */
    private final AIAssistantTtsController controller = new AIAssistantTtsController(playing -> kotlin.Unit.INSTANCE);

    private static String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Returns null while no TextToSpeech exists yet, which is how the disabled test shows that
        // nothing was spoken.
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    @Before
    public void setUp() {
        // One speech engine per process: start each test with a fresh one.
        SpeechSynthesizer.newInstance(1, RuntimeEnvironment.getApplication(), null).releaseSynthesizer();
    }

    @After
    public void tearDown() {
        controller.release();
        TtsPlayer.INSTANCE.release();
    }

    @Test
    public void firstChunkStartsAStreamTask() {
        controller.feedStreamText("Your next order", "session-1");
        assertEquals("Your next order", lastSpoken());
    }

    @Test
    public void disabledControllerSpeaksNothingAndRemembersTheChoice() {
        controller.setEnabled(false);
        controller.feedStreamText("Hello", "session-1");
        assertNull(lastSpoken());
        // Switching off is stored in AIAssistantTtsPreference, so a controller created afterwards
        // also starts disabled.
        assertFalse(AIAssistantTtsPreference.isTtsEnabled());
        assertFalse(new AIAssistantTtsController(playing -> kotlin.Unit.INSTANCE).isEnabled());
    }

    @Test
    public void busyEngineEndsTheRoundUntilReset() {
        TtsPlayer.INSTANCE.speak("normal broadcast", 1, new TtsPlayer.Listener() {
            @Override public void onStart(int id) { }
            @Override public void onDone(int id) { }
            @Override public void onError(int id) { }
        });
        controller.feedStreamText("Hello", "session-1");
        // The normal broadcast is still the last text spoken, so the chunk was not played over it.
        assertEquals("normal broadcast", lastSpoken());
        TtsPlayer.INSTANCE.cancelTask(1);
        // The round was interrupted: later chunks are dropped until reset.
        controller.feedStreamText("again", "session-1");
        assertEquals("normal broadcast", lastSpoken());
        controller.reset();
        controller.feedStreamText("again", "session-1");
        assertEquals("again", lastSpoken());
    }
}
