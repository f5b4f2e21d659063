/*
 * Singleton TtsEngine that forwards every call to whichever engine the volatile engine field
 * currently holds. That field starts as an EmbeddedTtsEngine. Each delegation goes through
 * engineFor, which logs a label and the current engine before returning it. Callers therefore use
 * one fixed entry point, getInstance, while the engine behind it is held in a single field.
 */
package mx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

public class TtsEngineProxy implements TtsEngine {


    /**
     * Each proxy creates its own default engine instance.
     */
    public TtsEngine defaultEngine = new EmbeddedTtsEngine();
    /**
     * Volatile so that a replacement engine is seen by every thread without locking.
     */
    public volatile TtsEngine engine = defaultEngine;

    /**
     * The instance is created on the first call to getInstance.
     */
    public static class Holder {
        public static final TtsEngineProxy INSTANCE = new TtsEngineProxy();
    }

    public static TtsEngineProxy getInstance() {
        return Holder.INSTANCE;
    }

    public TtsEngineProxy() {
    }

    @Override
    public String getVersion() {
        return engineFor("getVersion").getVersion();
    }

    @Override
    public int checkModelMd5(String modelPath) {
        return engineFor("checkModelMd5").checkModelMd5(modelPath);
    }

    @Override
    public String getModelType() {
        return engineFor("getModelType").getModelType();
    }

    public boolean checkModelType(String modelType) {
        boolean updated = false;
        SpeechLogger.logD("embedded engine modelType:" + modelType + ", last modelType:" + engine.getModelType());
        return updated;
    }

    @Override
    public String getModelConfig(String key) {
        return engineFor("getModelConfig").getModelConfig(key);
    }

    @Override
    public int initEngineConfig(String modelInitParam, String ttsInitConfig, String lic, long[] handle, String modelType) {
        return engineFor("ddTTSEngineInitConfig").initEngineConfig(modelInitParam, ttsInitConfig, lic, handle, modelType);
    }

    @Override
    public int doMainInit(String modelInitParam, long handle) {
        return engineFor("ddDoMaininit").doMainInit(modelInitParam, handle);
    }

    @Override
    public int synthesize(long handle, String text, int mode) throws UnsupportedEncodingException {
        // The engine is read once, so the logged engine and the one that synthesizes are the same,
        // even if the field changes meanwhile.
        TtsEngine ttsEngine = engineFor("ddTTSSynthesis");
        int result = ttsEngine.synthesize(handle, text, mode);
        return result;
    }

    /**
     * Reads the volatile field exactly once per call. The label is often the native routine's
     * name, such as ddTTSSynthesis, rather than the Java method name, which helps match log lines
     * to engine calls.
     */
    public final TtsEngine engineFor(String methodName) {
        SpeechLogger.logD(methodName + " --> current embedded engine:" + engine);
        return engine;
    }

    @Override
    public int engineUninit(long handle) {
        return engineFor("ddTTSEngineUninit").engineUninit(handle);
    }

    @Override
    public int setParam(long handle, int key, long value) {
        return engineFor("ddTTSSetParam").setParam(handle, key, value);
    }

    @Override
    public String getEncodeFormat() {
        return engineFor("getEncodeFormat").getEncodeFormat();
    }

    @Override
    public int doMainUninit(long handle) {
        return engineFor("ddDoMainUninit").doMainUninit(handle);
    }

    @Override
    public int refresh(long handle, String modelInitParam, String ttsInitConfig) {
        return engineFor("refresh").refresh(handle, modelInitParam, ttsInitConfig);
    }

    @Override
    public void setOnNewDataListener(DataListener listener) {
        engineFor("setOnNewDataListener").setOnNewDataListener(listener);
    }

    @Override
    public int convertEngineErrorToSDKError(int errorCode) {
        return engineFor("convertEngineErrorToSDKError").convertEngineErrorToSDKError(errorCode);
    }


    @Override
    public int getSampleRate() {
        // The log label here is getSampleRateInHz, not the method name.
        return engineFor("getSampleRateInHz").getSampleRate();
    }

}
