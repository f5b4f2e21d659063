/*
 * Forwards a voice tip's text to the TTS service; a null tip or a null or empty text is dropped
 * without any call.
 */
package com.peltelin.driver.order_serving.serving.component.map.utils;

import com.didi.sdk.business.api.TtsServiceProvider;

import h0.VoiceTip;

/**
 * Plays a navigation voice tip: its text through the TTS service.
 */
public final class NaviVoicePlayUtils {

    private NaviVoicePlayUtils() {
    }

    public static void play(VoiceTip voiceTip) {
        if (voiceTip != null && voiceTip.text != null && !voiceTip.text.isEmpty()) {
            TtsServiceProvider.getInstance().speak(voiceTip.text, 2);
        }
    }
}
