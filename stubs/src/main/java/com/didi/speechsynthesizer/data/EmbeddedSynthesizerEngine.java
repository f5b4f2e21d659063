// Stand-in for the speech SDK's native embedded synthesizer (no native library in this build): it
// keeps each engine's parameters and the last text handed to it, and produces no audio. Speech goes
// out through the SpeechSynthesizer stand-in.
package com.didi.speechsynthesizer.data;

import java.util.HashMap;
import java.util.Map;

public class EmbeddedSynthesizerEngine {
    private static long nextHandle;
    private static final Map<Long, Map<Integer, Long>> params = new HashMap<>();
    private static Object dataListener;
    private static byte[] lastText;

    public static int getVersion() {
        return 1;
    }

    public static int checkModelMd5(String modelPath) {
        return new java.io.File(modelPath).isFile() ? 0 : -1;
    }

    public static String getModelConfig(String key) {
        return "";
    }

    public static synchronized int ddTTSEngineInit(byte[] modelInitParam, byte[] ttsInitConfig, long[] handle) {
        handle[0] = ++nextHandle;
        params.put(handle[0], new HashMap<>());
        return 0;
    }

    public static synchronized int ddDoMaininit(String modelInitParam, long handle) {
        return params.containsKey(handle) ? 0 : -1;
    }

    public static synchronized int ddTTSSynthesis(long handle, byte[] text, int length, int mode) {
        if (!params.containsKey(handle)) {
            return -1;
        }
        lastText = java.util.Arrays.copyOf(text, length);
        return 0;
    }

    /** The bytes of the last text synthesized. */
    public static synchronized byte[] lastText() {
        return lastText;
    }

    public static synchronized int ddTTSEngineUninit(long handle) {
        return params.remove(handle) != null ? 0 : -1;
    }

    public static synchronized int ddTTSSetParam(long handle, int key, long value) {
        Map<Integer, Long> p = params.get(handle);
        if (p == null) {
            return -1;
        }
        p.put(key, value);
        return 0;
    }

    public static int ddDoMainUninit(long handle) {
        return 0;
    }

    public static int refresh(long handle, String modelInitParam) {
        return 0;
    }

    /** Sets the listener of synthesized audio. */
    public static synchronized void hundredfiftyonekpplezxma(Object listener) {
        dataListener = listener;
    }

    /** The SDK's error code for an engine error code: the same number. */
    public static int hundredfiftyoneiddcgrvo(int errorCode) {
        return errorCode;
    }
}
