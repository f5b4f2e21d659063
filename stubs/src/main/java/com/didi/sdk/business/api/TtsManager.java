// Stand-in for the business API's TTS manager: stream TTS over the speech synthesizer stand-in.
// A stream task speaks its texts one after another; it completes when finished and all is spoken.
// Busy while any synthesizer speaks. A cancelled task is told it was interrupted.
package com.didi.sdk.business.api;

import com.didi.speechsynthesizer.SpeechSynthesizer;
import com.didi.speechsynthesizer.SpeechSynthesizerListener;
import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.ArrayDeque;

public class TtsManager {
    private static final TtsManager INSTANCE = new TtsManager();

    private SpeechSynthesizer synthesizer;
    private int nextId;
    private int taskId = -1;
    private TtsStream.Listener listener;
    private final ArrayDeque<String> pending = new ArrayDeque<>();
    private boolean speaking;
    private boolean started;
    private boolean finished;

    public static TtsManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isBusy() {
        return speaking || SpeechSynthesizer.isAnyPlaying();
    }

    public synchronized int startStreamTts(String text, boolean isAppend, String sessionId, String extra,
                                           TtsStream.Listener l) {
        if (SpeechSynthesizer.isAnyPlaying() && !speaking) {
            return -2;
        }
        if (taskId > 0) {
            cancelStreamTts(taskId);
        }
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.newInstance(1, AppContextProvider.getInstance().getAppContext(), null);
        }
        taskId = ++nextId;
        listener = l;
        started = false;
        finished = false;
        pending.clear();
        pending.add(text);
        speakNext();
        return taskId;
    }

    public synchronized void appendStreamTts(int id, String text) {
        if (id == taskId) {
            pending.add(text);
            if (!speaking) {
                speakNext();
            }
        }
    }

    public synchronized void finishStreamTts(int id) {
        if (id == taskId) {
            finished = true;
            if (!speaking) {
                complete();
            }
        }
    }

    public synchronized void cancelStreamTts(int id) {
        if (id == taskId) {
            taskId = -1;
            pending.clear();
            speaking = false;
            synthesizer.cancel();
            listener.onTtsPlayInterrupt(id);
        }
    }

    private void speakNext() {
        if (pending.isEmpty()) {
            return;
        }
        int id = taskId;
        speaking = true;
        if (synthesizer.synthesizeAndSpeak(pending.poll(), true, new Utterance(id)) != 0) {
            speaking = false;
            taskId = -1;
            listener.onTtsPlayError(id);
        }
    }

    private void complete() {
        int id = taskId;
        taskId = -1;
        listener.onTtsPlayComplete(id);
    }

    private class Utterance implements SpeechSynthesizerListener {
        private final int id;

        Utterance(int id) {
            this.id = id;
        }

        @Override public void onStartWorking(SpeechSynthesizer s) { }

        @Override
        public void onSpeechStart(SpeechSynthesizer s) {
            synchronized (TtsManager.this) {
                if (id != taskId || started) {
                    return;
                }
                started = true;
            }
            listener.onTtsPlayStart(id);
        }

        @Override public void onNewDataArrive(SpeechSynthesizer s, byte[] b, boolean end) { }

        @Override public void onSpeechProgressChanged(SpeechSynthesizer s, byte[] b, int len) { }

        @Override public void onSpeechPause(SpeechSynthesizer s) { }

        @Override public void onSpeechResume(SpeechSynthesizer s) { }

        @Override public void onSynthesizeFinish(SpeechSynthesizer s) { }

        @Override
        public void onSpeechFinish(SpeechSynthesizer s) {
            synchronized (TtsManager.this) {
                if (id != taskId) {
                    return;
                }
                speaking = false;
                if (!pending.isEmpty()) {
                    speakNext();
                } else if (finished) {
                    complete();
                }
            }
        }

        @Override
        public void onError(SpeechSynthesizer s, SpeechError error) {
            synchronized (TtsManager.this) {
                if (id != taskId) {
                    return;
                }
                taskId = -1;
                speaking = false;
            }
            listener.onTtsPlayError(id);
        }

        @Override
        public void onCancel(SpeechSynthesizer s) {
            synchronized (TtsManager.this) {
                if (id != taskId) {
                    return;
                }
                taskId = -1;
                speaking = false;
            }
            listener.onTtsPlayInterrupt(id);
        }
    }
}
