/*
 * Wraps the shared TtsEngineProxy for one config. Setup runs lazily on the first check or start,
 * and runs again after release. startSynthesis and release are synchronized so the engine is not
 * torn down during a run, while stop only raises a volatile flag that keeps the ready listener
 * quiet for the current run.
 */
package lx;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

import mx.DataListener;
import mx.EmbeddedTtsEngine;
import mx.TtsEngineProxy;

/**
 * Runs utterances through the offline engine (TtsEngineProxy): the engine is set up on first use,
 * its audio goes to the data listener, and the ready listener hears when an utterance is done.
 */
public class SynthesizerEngine {

    public interface OnReadyListener {
        void onReady();
    }

    private final SynthesizerConfig config;
    private final DataListener dataListener;
    private OnReadyListener readyListener;
    private SynthesizerCallback callback;
    /**
     * A one-slot array handed to the config init; its first slot holds the handle that every later
     * engine call uses.
     */
    private final long[] handle = new long[1];
    private boolean initialized;
    private volatile boolean stopped;
    private int status;

    public SynthesizerEngine(Context context, SynthesizerConfig config, DataListener dataListener) {
        this.config = config;
        this.dataListener = dataListener;
    }

    public void setListener(OnReadyListener listener) {
        readyListener = listener;
    }

    public void setCallback(SynthesizerCallback callback) {
        this.callback = callback;
    }

    public int getStatus(boolean isHigh) {
        return status;
    }

    /** 0 when the engine can take the text. */
    public int checkModel(String mixedText) {
        return ensureInit();
    }

    public synchronized void startSynthesis(String utteranceId, String text) {
        // The flag is cleared first, so a stop from an earlier run does not silence this run's
        // ready call.
        stopped = false;
        status = ensureInit();
        if (status != 0) {
            SpeechLogger.logD("engine init failed: " + status);
            return;
        }
        TtsEngineProxy engine = TtsEngineProxy.getInstance();
        // The listener is set again on every run because the proxy instance is shared.
        engine.setOnNewDataListener(dataListener);
        try {
            status = engine.synthesize(handle[0], EmbeddedTtsEngine.applyBadCase(text), 0);
        } catch (UnsupportedEncodingException e) {
            status = -1;
        }
        // The ready listener hears of every run that got past setup and was not stopped, whatever
        // synthesize returned, including -1.
        if (!stopped && readyListener != null) {
            readyListener.onReady();
        }
    }

    public void stop() {
        stopped = true;
    }

    public synchronized void release() {
        if (initialized) {
            TtsEngineProxy.getInstance().engineUninit(handle[0]);
            initialized = false;
        }
    }

    private int ensureInit() {
        if (initialized) {
            return 0;
        }
        TtsEngineProxy engine = TtsEngineProxy.getInstance();
        // Setup has two steps: main init runs only if the config init returned 0. initialized
        // follows the final code, which goes through the SDK error mapping before it is returned.
        int code = engine.initEngineConfig(config.modelInitParam, config.ttsInitConfig, config.license, handle,
                engine.getModelType());
        if (code == 0) {
            code = engine.doMainInit(config.modelInitParam, handle[0]);
        }
        initialized = code == 0;
        return engine.convertEngineErrorToSDKError(code);
    }
}
