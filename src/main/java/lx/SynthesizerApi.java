/*
 * Declares the calls that players make: setting the callback and options, starting, cancelling and
 * releasing synthesis, reading status, channels and the cache, and two done notices, one of which
 * carries two extra strings.
 */
package lx;

/**
 * The synthesizer as its players see it.
 */
public interface SynthesizerApi {
    void setCallback(SynthesizerCallback callback);

    void onSynthesisDone(String utteranceId, boolean playNow, String diArs);

    void onSynthesisDoneWithExtras(String utteranceId, boolean playNow, String diArs, String firstExtra,
            String secondExtra);

    int getStatus(boolean isHigh);

    int getChannels();

    void setAutoPlay(boolean autoPlay);

    void setSpeed(int speed);

    StreamCache getCache();

    int checkModel(String mixedText);

    void startSynthesis(String utteranceId, String text);

    void cancel();

    void release();
}
