// Stand-in for the business API's stream TTS types: the listener of one stream task.
package com.didi.sdk.business.api;

public class TtsStream {
    public interface Listener {
        void onTtsPlayStart(int taskId);

        void onTtsPlayComplete(int taskId);

        void onTtsPlayInterrupt(int taskId);

        void onTtsPlayError(int taskId);
    }
}
