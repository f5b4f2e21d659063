/*
 * One shared instance serves every caller. sendEvent only formats a line: for example, type 2 and
 * value 1 log "setting event type=2 value=1" under the tag ConfigHelper.
 */
package config;

import android.content.Context;

import u5.LogHelper2;

/**
 * Tells the map settings that the voice assistant changed one of them: the event (type, value)
 * goes to the assistant's log.
 */
public class ConfigHelper {

    private static final ConfigHelper INSTANCE = new ConfigHelper();

    public static ConfigHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void sendEvent(int type, int value) {
        LogHelper2.getLogger().log("ConfigHelper", "setting event type=" + type + " value=" + value);
    }
}
