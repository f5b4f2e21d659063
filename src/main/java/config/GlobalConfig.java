/*
 * Public static volatile fields, so a write from one thread is seen by the next read on any other.
 */
package config;

import brick.BrickRequest;

/** The verification entry's shared state: the current request and the host set by the caller. */
public final class GlobalConfig {
    public static volatile BrickRequest PARAMS;
    public static volatile String custom_host;

    private GlobalConfig() {
    }
}
