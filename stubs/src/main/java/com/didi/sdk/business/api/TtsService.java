// Stand-in for the business API's TTS service handle, which the mode settings hand out; no caller
// of this tree uses a member of it beyond get() (speech goes through TtsManager).
package com.didi.sdk.business.api;

public class TtsService {
    private static final TtsService INSTANCE = new TtsService();

    public static TtsService get() {
        return INSTANCE;
    }
}
