/*
 * Implements TtsEngine by forwarding each call to static methods of EmbeddedSynthesizerEngine.
 * Strings given to initialization are turned into null-terminated bytes, while synthesis text is
 * encoded as GBK. The sample rate is fixed at 16000 and the model type at "tts_hts". The static
 * applyBadCase rewrites text through BadCaseFilter, but only when a remote Apollo toggle is on and
 * it supplies a non-empty list.
 */
package mx;

import android.text.TextUtils;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.UnsupportedEncodingException;

import jx.BadCaseFilter;

public class EmbeddedTtsEngine implements TtsEngine {
    /**
     * Returned by getEncodeFormat, which synthesize uses to encode the text.
     */
    public static final String FORMAT = "gbk";

    /**
     * Returns the text unchanged when the toggle is off or the list is empty.
     */
    public static String applyBadCase(String resultText) {
        String badCastKey = "Android_tts_badcase_171115_share_toggle";
        SpeechLogger.logD("badCastKey = " + badCastKey);
        IToggle toggle = Apollo
                .hundredfiftyoneltujpvmxk(badCastKey);
        if (toggle.hundredfiftyoneiddcgrvo()) {
            // A missing key yields the empty default, so the filter is skipped.
            String mexBadCaseList = toggle.hundredfiftyonekpplezxma().hundredfiftyonebbtiyhrxz("mandarinBadCaseList", "");
            if (!TextUtils.isEmpty(mexBadCaseList)) {
                resultText = BadCaseFilter.filter(mexBadCaseList, resultText);
            }
        }
        return resultText;
    }


    public EmbeddedTtsEngine() {
    }

    @Override
    public String getVersion() {
        String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
        SpeechLogger.logD(getModelType(), "当前版本:" + version);
        return version;
    }

    @Override
    public int checkModelMd5(String modelPath) {
        return EmbeddedSynthesizerEngine.checkModelMd5(modelPath);
    }

    @Override
    public String getModelType() {
        return "tts_hts";
    }

    @Override
    public String getModelConfig(String key) {
        return EmbeddedSynthesizerEngine.getModelConfig(key);
    }

    @Override
    public int initEngineConfig(String MODEL_INIT_PARAM, String TTS_INIT_CONFIG, String LIC, long[] handle, String modelType) {
        return EmbeddedSynthesizerEngine.ddTTSEngineInit(
                toNullTerminatedBytes(MODEL_INIT_PARAM), toNullTerminatedBytes(TTS_INIT_CONFIG), handle);
    }

    @Override
    public int doMainInit(String MODEL_INIT_PARAM, long handle) {
        return EmbeddedSynthesizerEngine.ddDoMaininit(MODEL_INIT_PARAM, handle);
    }

    @Override
    public int synthesize(long handle, String text, int mode) throws UnsupportedEncodingException {
        // The length is the byte count in GBK, not the character count. For example, two Chinese
        // characters give 4 bytes. The string is encoded twice to get the array and its length.
        return EmbeddedSynthesizerEngine.ddTTSSynthesis(handle,
                text.getBytes(getEncodeFormat()), text.getBytes(getEncodeFormat()).length, mode);
    }

    @Override
    public int engineUninit(long handle) {
        return EmbeddedSynthesizerEngine.ddTTSEngineUninit(handle);
    }

    @Override
    public int setParam(long handle, int key, long value) {
        return EmbeddedSynthesizerEngine.ddTTSSetParam(handle, key, value);
    }

    @Override
    public String getEncodeFormat() {
        return FORMAT;
    }

    @Override
    public int doMainUninit(long handle) {
        return EmbeddedSynthesizerEngine.ddDoMainUninit(handle);
    }

    @Override
    public int refresh(long handle, String modelInitParam, String ttsInitConfig) {
        // ttsInitConfig is not forwarded; only the handle and modelInitParam reach the engine.
        return EmbeddedSynthesizerEngine.refresh(handle, modelInitParam);
    }

    @Override
    public void setOnNewDataListener(DataListener listener) {
        EmbeddedSynthesizerEngine.hundredfiftyonekpplezxma(listener);
    }

    @Override
    public int convertEngineErrorToSDKError(int errorCode) {
        return EmbeddedSynthesizerEngine.hundredfiftyoneiddcgrvo(errorCode);
    }

    /**
     * Null is treated as an empty string, which gives the single byte 0. The String getBytes()
     * call with no arguments uses the platform default charset, not GBK. For example, "ab" becomes
     * the three bytes 0x61, 0x62, 0.
     */
    public final byte[] toNullTerminatedBytes(String MODEL_INIT_PARAM) {
        if (MODEL_INIT_PARAM == null) {
            MODEL_INIT_PARAM = "";
        }
        byte[] MODEL_INIT_PARAM_BYTES = MODEL_INIT_PARAM.getBytes();
        byte[] TERMINATOR = {0};
        byte[] result = new byte[MODEL_INIT_PARAM_BYTES.length + 1];
        System.arraycopy(MODEL_INIT_PARAM_BYTES, 0, result, 0, MODEL_INIT_PARAM_BYTES.length);
        System.arraycopy(TERMINATOR, 0, result, MODEL_INIT_PARAM_BYTES.length, 1);
        return result;
    }

    @Override
    public int getSampleRate() {
        return 16000;
    }

}
