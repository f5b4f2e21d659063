// Stand-in for the business API's TTS service: no speech engine here; each text is logged
// (tag "Tts") with its priority.
package com.didi.sdk.business.api;

import android.util.Log;

public class TtsServiceProvider {

    private static final TtsServiceProvider INSTANCE = new TtsServiceProvider();

    public static TtsServiceProvider getInstance() {
        return INSTANCE;
    }

    public void speak(String text, int priority) {
        Log.i("Tts", priority + " " + text);
    }
}
