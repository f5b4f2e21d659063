/*
 * Bundles a caller's tag, update interval mode and FLP choice; the defaults are no tag,
 * HIGH_FREQUENCY and FLP off.
 */
package com.didichuxing.bigdata.dp.locsdk;

/** What a caller asks of the location updates: its tag, how often, and whether FLP fuses them. */
public class DIDILocationUpdateOption {

    public enum IntervalMode {
        /**
         * Each mode carries its interval in milliseconds: HIGH_FREQUENCY gives one fix per 1000
         * ms, and SUPER_HIGH_FREQUENCY one per 500 ms, twice as often.
         */
        HIGH_FREQUENCY(1000L),
        SUPER_HIGH_FREQUENCY(500L);

        public final long intervalMs;

        IntervalMode(long intervalMs) {
            this.intervalMs = intervalMs;
        }
    }

    public String tag;
    public IntervalMode intervalMode = IntervalMode.HIGH_FREQUENCY;
    public boolean flpEnabled;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public IntervalMode getIntervalMode() {
        return intervalMode;
    }

    public void setIntervalMode(IntervalMode intervalMode) {
        // A null mode is stored as is; only the field's initial value gives HIGH_FREQUENCY.
        this.intervalMode = intervalMode;
    }

    public boolean isFlpEnabled() {
        return flpEnabled;
    }

    public void setFlpEnabled(boolean flpEnabled) {
        this.flpEnabled = flpEnabled;
    }

    @Override
    public String toString() {
        return "Option{tag=" + tag + ", mode=" + intervalMode + ", flp=" + flpEnabled + "}";
    }
}
