// Stand-in for the recorder SDK's engine (a device-side recorder): takes the start, pause, resume
// and stop the host drives and logs each through the host's context; it opens no microphone.
package com.didi.sdk.audiorecorder;

import recordcontext.AudioRecordContext;

public class AudioRecordManager {

    private final AudioRecordContext context;
    private boolean recording;
    private long maxDuration;

    public AudioRecordManager(AudioRecordContext context) {
        this.context = context;
    }

    public void start() {
        recording = true;
        log("start: caller = " + context.getCaller() + ", order = " + context.getOrderId()
                + ", format = " + context.getAudioFormat() + ", sampleRate = " + context.getSampleRate()
                + ", dir = " + context.getRecordDirPath() + ", maxDuration = " + maxDuration);
    }

    public void pause() {
        if (recording) {
            log("pause");
        }
    }

    public void resume() {
        if (recording) {
            log("resume");
        }
    }

    public void stop() {
        recording = false;
        log("stop");
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    private void log(String msg) {
        AudioRecordContext.Logger logger = context.getLogger();
        if (logger != null) {
            logger.log("AudioRecordManager -> " + msg);
        }
    }
}
