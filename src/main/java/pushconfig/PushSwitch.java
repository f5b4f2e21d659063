/*
 * Asks ConfigManager for its current config on every call instead of caching the answer.
 */
package pushconfig;

import config.ConfigManager;

/**
 * Whether push is on: the "enabled" flag of the push config (off without one).
 */
public final class PushSwitch {

    private PushSwitch() {
    }

    public static boolean isPushEnabled() {
        ConfigManager.Config config = ConfigManager.getInstance().getConfig();
        return config != null && config.isEnabled();
    }
}
