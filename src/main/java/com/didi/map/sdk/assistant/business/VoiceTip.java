/*
 * Mutable holder for one voice prompt: its type, spoken text, audio file path, tracking event id,
 * voice type and an enabled flag.
 */
package com.didi.map.sdk.assistant.business;

import androidx.annotation.NonNull;

public class VoiceTip {
    public int type;
    public String text;
    public String path;
    public String eventId;
    public boolean enabled;
    public int voiceType;

    /**
     * Sets only the text, so type and voiceType stay 0, path and eventId stay null, and enabled
     * stays false.
     */
    public VoiceTip(String tipText) {
        this.text = tipText;
    }

    /**
     * Leaves voiceType at 0 and enabled false.
     */
    public VoiceTip(int type, String text, String filePath, String eventId) {
        this.type = type;
        this.text = text;
        this.path = filePath;
        this.eventId = eventId;
    }

    public VoiceTip(int tipType, String tipText, String filePath, String eventId, int voiceType) {
        this.type = tipType;
        this.text = tipText;
        this.path = filePath;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    public String getPath() {
        return path;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @NonNull
    @Override
    public String toString() {
        // Omits the enabled flag, and null fields print as the word null, e.g. (type:0, text:hi,
        // path:null, eventId:null, voiceType:0).
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }
}
