/*
 * Extends VoiceViewHolder with a Handler and one method per stage, wake-up, listening, thinking
 * and speaking, which a caller uses to switch the display.
 */
package app.voiceview;

import android.os.Handler;

/**
 * The voice view that VoicePresenter drives through the dialogue's stages.
 */
public interface BaseVoiceView extends VoiceViewHolder {

    Handler getHandler();

    void showWakeup(CharSequence text);

    void showListeningText(String text);

    void showListeningTip(String text, boolean showTipAnim);

    void startListening();

    void setVolume(float volume);

    void setDelay(int delay);

    void showThinking(String text);

    void showSpeaking();

    void showSpeakingException(String text);
}
