/*
 * Contract for an embedded speech engine. It covers version and model queries, initialization that
 * works through a handle, synthesis, parameter setting and teardown. Most methods return int
 * status codes, which convertEngineErrorToSDKError maps to SDK errors. Output audio arrives
 * through a registered DataListener.
 */
package mx;

import java.io.UnsupportedEncodingException;

public interface TtsEngine {
    String getVersion();

    int checkModelMd5(String modelPath);

    String getModelType();

    String getModelConfig(String key);

    /**
     * The handle is passed as a long array, so it can be written back to the caller.
     */
    int initEngineConfig(String MODEL_INIT_PARAM, String TTS_INIT_CONFIG,
                         String LIC, long[] handle, String modelType);

    int doMainInit(String MODEL_INIT_PARAM, long handle);

    int synthesize(long handle, String text, int mode) throws UnsupportedEncodingException;

    int engineUninit(long handle);

    int setParam(long handle, int key, long value);

    String getEncodeFormat();

    int doMainUninit(long handle);

    int refresh(long handle, String MODEL_INIT_PARAM, String TTS_INIT_CONFIG);

    void setOnNewDataListener(DataListener listener);

    int convertEngineErrorToSDKError(int errorCode);

    int getSampleRate();
}
