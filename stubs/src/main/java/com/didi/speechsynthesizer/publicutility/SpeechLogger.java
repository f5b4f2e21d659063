// Stand-in for the speech synthesizer SDK's logger: debug lines to android.util.Log.
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {
    private static final String TAG = "SpeechSynthesizer";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
