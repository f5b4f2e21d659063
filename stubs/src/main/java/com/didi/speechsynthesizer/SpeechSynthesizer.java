// Stand-in for the maker's offline speech synthesizer: the engine is Android's TextToSpeech (one
// per process, as the device has one speaker). An utterance runs from speak until Android reports
// it done; another one asked for meanwhile gets ERR_BUSY. Callbacks go to the utterance's listener.
package com.didi.speechsynthesizer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final int ERR_BUSY = 2003;
    public static final int ERR_NOT_READY = 2001;

    private static TextToSpeech tts;
    private static SpeechSynthesizer current;
    private static int nextUtterance;

    private final Context context;
    private final Map<String, Object> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private String utteranceId;

    private SpeechSynthesizer(Context context, SpeechSynthesizerListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static SpeechSynthesizer newInstance(int type, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void setParam(String key, int value) {
        params.put(key, value);
    }

    public synchronized int initEngine() {
        synchronized (SpeechSynthesizer.class) {
            if (tts == null) {
                tts = new TextToSpeech(context, status -> { });
                tts.setOnUtteranceProgressListener(new Progress());
            }
        }
        return 0;
    }

    public int synthesizeAndSpeak(String text, boolean play, SpeechSynthesizerListener l) {
        return speak(text, l);
    }

    public int synthesizeDomainVoice(String text, Object domainParams, SpeechSynthesizerListener l) {
        return speak(text, l);
    }

    private int speak(String text, SpeechSynthesizerListener l) {
        initEngine();
        synchronized (SpeechSynthesizer.class) {
            if (current != null) {
                return ERR_BUSY;
            }
            current = this;
            listener = l;
            utteranceId = "utt-" + (++nextUtterance);
        }
        Bundle args = new Bundle();
        Object stream = params.get("param_stream_type");
        args.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM,
                stream instanceof Integer ? (Integer) stream : AudioManager.STREAM_MUSIC);
        l.onStartWorking(this);
        if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, args, utteranceId) != TextToSpeech.SUCCESS) {
            end(utteranceId);
            l.onError(this, new SpeechError(ERR_NOT_READY, "speak failed"));
            return ERR_NOT_READY;
        }
        return 0;
    }

    public void cancel() {
        SpeechSynthesizerListener l;
        synchronized (SpeechSynthesizer.class) {
            if (current != this) {
                return;
            }
            current = null;
            l = listener;
        }
        tts.stop();
        l.onCancel(this);
    }

    public boolean isPlaying() {
        synchronized (SpeechSynthesizer.class) {
            return current == this;
        }
    }

    /** Whether any synthesizer of the process is speaking now. */
    public static synchronized boolean isAnyPlaying() {
        return current != null;
    }

    /** Frees the engine; the next utterance starts a new one. */
    public void releaseSynthesizer() {
        cancel();
        synchronized (SpeechSynthesizer.class) {
            if (tts != null) {
                tts.shutdown();
                tts = null;
            }
            current = null;
        }
    }

    /** Ends the utterance if it is still the current one; its synthesizer, else null. */
    private static SpeechSynthesizer end(String id) {
        synchronized (SpeechSynthesizer.class) {
            SpeechSynthesizer s = current;
            if (s == null || !id.equals(s.utteranceId)) {
                return null;
            }
            current = null;
            return s;
        }
    }

    private static SpeechSynthesizer owner(String id) {
        synchronized (SpeechSynthesizer.class) {
            return current != null && id.equals(current.utteranceId) ? current : null;
        }
    }

    private static class Progress extends UtteranceProgressListener {
        @Override
        public void onStart(String id) {
            SpeechSynthesizer s = owner(id);
            if (s != null) {
                s.listener.onSpeechStart(s);
            }
        }

        @Override
        public void onDone(String id) {
            SpeechSynthesizer s = end(id);
            if (s != null) {
                s.listener.onSynthesizeFinish(s);
                s.listener.onSpeechFinish(s);
            }
        }

        @Override
        public void onError(String id) {
            SpeechSynthesizer s = end(id);
            if (s != null) {
                s.listener.onError(s, new SpeechError(TextToSpeech.ERROR, "utterance failed"));
            }
        }
    }
}
