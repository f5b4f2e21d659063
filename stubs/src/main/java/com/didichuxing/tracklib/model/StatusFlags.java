// Stand-in for the tracking SDK's status word: bit flags in one int.
package com.didichuxing.tracklib.model;

public class StatusFlags {
    private final int flags;

    public StatusFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }
}
