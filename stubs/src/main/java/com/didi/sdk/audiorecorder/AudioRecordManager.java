// Stand-in for the recorder SDK's engine (a device-side recorder): keeps the recording state the
// host drives and logs each step through the host's context; it opens no microphone.
package com.didi.sdk.audiorecorder;

import recordcontext.AudioRecordContext;

public class AudioRecordManager {

    private final AudioRecordContext context;
    private boolean recording;
    private boolean paused;
    private long maxDuration;

    public AudioRecordManager(AudioRecordContext context) {
        this.context = context;
    }

    public void start() {
        recording = true;
        paused = false;
        log("start: caller = " + context.getCaller() + ", order = " + context.getOrderId()
                + ", format = " + context.getAudioFormat() + ", sampleRate = " + context.getSampleRate()
                + ", dir = " + context.getRecordDirPath() + ", maxDuration = " + maxDuration);
    }

    public void pause() {
        if (recording) {
            paused = true;
            log("pause");
        }
    }

    public void resume() {
        if (recording) {
            paused = false;
            log("resume");
        }
    }

    public void stop() {
        recording = false;
        paused = false;
        log("stop");
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPaused() {
        return paused;
    }

    private void log(String msg) {
        AudioRecordContext.Logger logger = context.getLogger();
        if (logger != null) {
            logger.log("AudioRecordManager -> " + msg);
        }
    }
}
