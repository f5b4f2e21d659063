/*
 * Each manager wraps one Config that uses load as its loader. Listeners are added to and removed
 * from that Config directly.
 */
package com.didi.sdk.business.config;

import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.ConfigServiceProvider.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business server config, read from the "biz_server_config" settings (key "config", a JSON
 * object); absent or unreadable, it is empty. An update with no data reads the settings again.
 */
public class BizServerConfigManager {

    public static final String PREFS = "biz_server_config";

    private final Config config = new Config(BizServerConfigManager::load);

    /**
     * Returns an empty object in three cases: no app context yet, no stored string, or text that
     * JSONObject rejects. For example, a stored "[1]" is not an object, so parsing throws and an
     * empty object comes back.
     */
    private static JSONObject load() {
        Context context = AppContextProvider.getInstance().getAppContext();
        String text = context == null ? null
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", null);
        if (text != null) {
            try {
                return new JSONObject(text);
            } catch (JSONException ignored) {
                // Unreadable: empty.
            }
        }
        return new JSONObject();
    }

    public void addListener(Config.Listener listener) {
        config.addListener(listener);
    }

    public void removeListener(Config.Listener listener) {
        config.removeListener(listener);
    }

    public Config getConfig() {
        return config;
    }
}
