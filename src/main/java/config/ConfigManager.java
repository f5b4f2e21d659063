/*
 * Each call re-reads and re-parses the stored JSON with a new Gson, so the result follows the
 * latest stored text and is a new object every time. Gson fills the private fields directly: a
 * missing enabled reads false, and a missing pushInfo or params gives null.
 */
package config;

import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Map;

/**
 * The push config, read from the "push_config" settings (key "config", JSON:
 * {"enabled": true, "pushInfo": {"params": {...}}}); null when absent or unreadable.
 */
public final class ConfigManager {

    public static final String PREFS = "push_config";
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        Context context = AppContextProvider.getInstance().getAppContext();
        String text = context == null ? null
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", null);
        // A missing app context and a missing key both end as null.
        if (text == null) {
            return null;
        }
        try {
            return new Gson().fromJson(text, Config.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static class Config {
        private boolean enabled;
        private PushInfo pushInfo;

        public boolean isEnabled() {
            return enabled;
        }

        public PushInfo getPushInfo() {
            return pushInfo;
        }
    }

    public static class PushInfo {
        private Map<String, Object> params;

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
