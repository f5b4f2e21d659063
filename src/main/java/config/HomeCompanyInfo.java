/*
 * A constants holder that cannot be instantiated; 60 * 1000 ms is one minute.
 */
package config;

/**
 * Limits of the one-key report recording.
 */
public final class HomeCompanyInfo {

    /** Longest one-key report recording, in milliseconds. */
    public static final int RECORD_AUDIO_DURATION = 60 * 1000;

    private HomeCompanyInfo() {
    }
}
