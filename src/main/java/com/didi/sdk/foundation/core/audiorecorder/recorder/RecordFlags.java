/*
 * Holds recording state as bits of one int, each state constant on its own bit so states combine;
 * for example, started and paused give 0x10 | 0x80 = 0x90. The named setters, clearers and
 * predicates all go through setFlag, clearFlag and hasFlag. These OR a bit in, mask it out, or
 * test it, leaving the other bits untouched.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

public class RecordFlags {

    public static final String MODULE_NAME = "audio_record_control_module";

    /**
     * Bit set of FLAG_* values; it starts at 0, meaning no state is set.
     */
    public int flags;

    // record status related

    public final static int FLAG_ACTIVE = 0x01;
    public final static int FLAG_CANCELLED = 0x02;
    public final static int FLAG_READY = 0x04;
    public final static int FLAG_SAVED = 0x08;
    public final static int FLAG_STARTED = 0x10;
    public final static int FLAG_STOPPED = 0x20;
    public final static int FLAG_COMPLETED = 0x40;
    public final static int FLAG_PAUSED = 0x80;

    public void setCancelled() {
        setFlag(FLAG_CANCELLED);
    }

    public void setCompleted() {
        setFlag(FLAG_COMPLETED);
    }

    public void setPaused() {
        setFlag(FLAG_PAUSED);
    }

    public void setReady() {
        setFlag(FLAG_READY);
    }

    public void setSaved() {
        setFlag(FLAG_SAVED);
    }

    public void setStarted() {
        setFlag(FLAG_STARTED);
    }

    public void setStopped() {
        setFlag(FLAG_STOPPED);
    }

    public void clearCompleted() {
        clearFlag(FLAG_COMPLETED);
    }

    public void clearReady() {
        clearFlag(FLAG_READY);
    }

    public void clearSaved() {
        clearFlag(FLAG_SAVED);
    }

    public void clearStarted() {
        clearFlag(FLAG_STARTED);
    }

    public void clearStopped() {
        clearFlag(FLAG_STOPPED);
    }

    public void clearPaused() { clearFlag(FLAG_PAUSED); }

    public boolean isCancelled() {
        return hasFlag(FLAG_CANCELLED);
    }

    public boolean isCompleted() {
        return hasFlag(FLAG_COMPLETED);
    }

    public boolean isPaused() {
        return hasFlag(FLAG_PAUSED);
    }

    public boolean isReady() {
        return hasFlag(FLAG_READY);
    }

    public boolean isSaved() {
        return hasFlag(FLAG_SAVED);
    }

    public boolean isStarted() {
        return hasFlag(FLAG_STARTED);
    }

    public boolean isStopped() {
        return hasFlag(FLAG_STOPPED);
    }

    public final void setFlag(int flag) {
        flags |= flag;
    }

    public final void clearFlag(int flag) {
        // Clearing a bit that is not set leaves flags unchanged; for example, 0x90 & ~0x20 stays
        // 0x90.
        flags &= ~flag;
    }

    public final boolean hasFlag(int flag) {
        // With a mask of several bits this is true if any one of them is set; for example,
        // hasFlag(FLAG_STARTED | FLAG_PAUSED) on 0x10 returns true.
        return (flags & flag) != 0;
    }

}
