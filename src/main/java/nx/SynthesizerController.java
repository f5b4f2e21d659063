/*
 * Connects a SynthesizerEngine to a packet cache. The controller is both the StreamCache handed to
 * players and the DataListener the engine feeds. Each onData chunk goes resampled to the callback
 * and unchanged into the inner cache, and the engine's ready signal sets the cache's end mark. The
 * StreamCache methods delegate to the inner cache, so getCache returns the controller itself.
 */
package nx;

import android.content.Context;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.xiaoju.didispeech.jni.ResampleJni;

import lx.AudioPacket;
import lx.StreamCache;
import lx.SynthesizerApi;
import lx.SynthesizerCallback;
import lx.SynthesizerEngine;

import mx.DataListener;
import mx.TtsEngineProxy;

public class SynthesizerController implements SynthesizerApi, StreamCache, DataListener {
    public SynthesizerCallback callback;
    public SynthesizerEngine engine;
    public boolean autoPlay;
    /**
     * Defaults to QueueCache, which enqueues each engine chunk as one packet without regrouping.
     */
    public StreamCache cache = new QueueCache();
    public ResampleJni resampler;

    public SynthesizerController(Context context, com.didi.speechsynthesizer.config.SynthesizerConfig config) {
        engine = new SynthesizerEngine(context, config, this);
        engine.setListener(new SynthesizerEngine.OnReadyListener() {
            @Override
            public void onReady() {
                // Sets the end mark directly on the inner cache, so isAllDataFetchedByPlayer can
                // become true once the player drains the queue.
                cache.setLastPackageReceived(true);
            }
        });
    }

    @Override
    public void setCallback(SynthesizerCallback callback) {
        this.callback = callback;
        this.engine.setCallback(callback);
    }

    @Override
    public void onSynthesisDone(String utteranceId, boolean playNow, String diArs) {

    }

    /**
     * Forwards to {@link #onSynthesisDone(String, boolean, String)}, ignoring the two extra arguments.
     */
    @Override
    public void onSynthesisDoneWithExtras(String utteranceId, boolean playNow, String diArs, String firstExtra,
            String secondExtra) {
        onSynthesisDone(utteranceId, playNow, diArs);
    }

    @Override
    public void setLastPackageReceived(boolean flag) {
        cache.setLastPackageReceived(flag);
    }

    @Override
    public int getStatus(boolean isHigh) {
        return engine.getStatus(isHigh);
    }

    @Override
    public void reset() {
        cache.reset();
    }

    @Override
    public int getChannels() {
        return 1;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setSpeed(int speed) {

    }

    @Override
    public StreamCache getCache() {
        return this;
    }

    @Override
    public int onData(byte[] data, int progress) {
        if (callback != null) {
            // The callback receives the resampled bytes while the cache keeps the engine's
            // original bytes, so the two differ whenever resampling applies.
            callback.onAudio(null, resample(data), false, progress);
        }
        cache.addPackage(data);
        return 0;
    }

    @Override
    public void clearCache() {
        cache.clearCache();
    }

    @Override
    public boolean hasPendingPacket() {
        return cache.hasPendingPacket();
    }

    @Override
    public void addPackage(byte[] package_) {
        cache.addPackage(package_);
    }

    @Override
    public AudioPacket takePacket() {
        return cache.takePacket();
    }

    @Override
    public boolean isAllDataFetchedByPlayer() {
        return cache.isAllDataFetchedByPlayer();
    }

    @Override
    public int checkModel(String mixedText) {
        return engine.checkModel(mixedText);
    }

    @Override
    public void startSynthesis(String utteranceId, String text) {
        // The engine is stopped before clearing, so packets from a previous utterance stay out of
        // the new one.
        engine.stop();
        cache.clearCache();
        engine.startSynthesis(utteranceId, text);
    }

    @Override
    public void cancel() {
        engine.stop();
        cache.clearCache();
        SpeechLogger.logD("  ----------cancel---------  ");
    }

    @Override
    public void release() {
        SpeechLogger.logD("  ----------releaseSynthesizer---------  ");
        // cancel runs before engine.release, so the engine is stopped and the cache emptied first.
        cancel();
        engine.release();
    }


    /**
     * A one-element out-parameter reused across resample calls; the native call writes it and
     * nothing here reads it.
     */
    public final int[] outputLength = new int[1];

    public final byte[] resample(byte[] originData) {
        // At a 16000 rate the input array itself is returned, without copying.
        if (getSampleRate() == 16000) {
            return originData;
        }
        if (resampler == null) {
            // Created on the first chunk that needs it and kept for later chunks.
            resampler = new ResampleJni(24000, 16000);
        }
        // Sizes the output as the input length divided by 1.5, the ratio of the 24000 and 16000
        // the resampler was built with, rounded up. A 6240-byte chunk gets a 4160-byte buffer and
        // a 1001-byte chunk gets 668 bytes. The whole buffer is returned, whatever length the
        // native call reports.
        int output1Size = (int)Math.ceil((double) originData.length / 1.5);
        byte[] output1Data = new byte[output1Size];
        resampler.hundredfiftyonebbtiyhrxz(originData, originData.length, output1Data, outputLength);
        return output1Data;
    }

    public final int getSampleRate() {
        return TtsEngineProxy.getInstance().getSampleRate();
    }
}
