// Stand-in for the voice assistant SDK's voice view: one line of text that shows the dialogue's
// stage; taken off the screen it is destroyed and tells its listeners the dialogue closed.
package com.didi.map.sdk.assistant.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.voiceview.BaseVoiceView;
import app.voiceview.VoicePresenter;
import app.voiceview.VoiceViewHolder;

public class DidiVoiceView extends TextView implements BaseVoiceView {

    public interface VoiceTurnListener {
        void onDialogueOpened(VoiceViewHolder voiceViewHolder);

        void onDialogueChanged(VoiceViewHolder voiceViewHolder);

        void onDialogueFinished(VoiceViewHolder voiceViewHolder);

        void onDialogueClosed(VoiceViewHolder voiceViewHolder, int reasonCode);
    }

    private final List<VoiceTurnListener> listeners = new ArrayList<>();
    private boolean destroyed;
    private float volume;
    private int delay;

    public DidiVoiceView(Context context) {
        super(context);
    }

    public void addListener(VoiceTurnListener listener) {
        listeners.add(listener);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyed = true;
        for (VoiceTurnListener listener : new ArrayList<>(listeners)) {
            listener.onDialogueClosed(this, VoicePresenter.CLOSE_TYPE_NORMAL);
        }
    }

    @Override
    public View getVoiceViewParent() {
        return this;
    }

    @Override
    public void showWakeup(CharSequence text) {
        setText(text);
    }

    @Override
    public void showListeningText(String text) {
        setText(text);
    }

    @Override
    public void showListeningTip(String text, boolean showTipAnim) {
        setText(text);
    }

    @Override
    public void startListening() {
        setText("");
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void setDelay(int delay) {
        this.delay = delay;
    }

    @Override
    public void showThinking(String text) {
        setText(text);
    }

    @Override
    public void showSpeaking() {
    }

    @Override
    public void showSpeakingException(String text) {
        setText(text);
    }
}
