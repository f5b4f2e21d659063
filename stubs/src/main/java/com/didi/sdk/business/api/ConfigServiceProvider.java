// Stand-in for the business API's config service: the business server config (Config), its
// change listeners and the provider's own facts; the app registers its implementation through the
// SPI and Services finds it there.
package com.didi.sdk.business.api;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface ConfigServiceProvider {

    void registerListener(Config.Listener listener);

    Config getConfig();

    void unregisterListener(Config.Listener listener);

    String getName();

    String getVersion();

    void setProviderListener(ProviderListener providerListener);

    ProviderListener getProviderListener();

    void setApiCallbackInfo(ApiCallbackInfo info);

    /**
     * The config values. notifyUpdate(data) takes the new values, or with null reads them again
     * from the config's source, and tells the listeners.
     */
    class Config {

        public interface Listener {
            void onConfigChanged(Config config);
        }

        public interface Source {
            JSONObject load();
        }

        private final Source source;
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();
        private volatile JSONObject values;

        public Config(Source source) {
            this.source = source;
            this.values = source.load();
        }

        public void addListener(Listener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        public String getString(String key) {
            return values.optString(key, null);
        }

        public void notifyUpdate(JSONObject data) {
            values = data != null ? data : source.load();
            for (Listener listener : listeners) {
                listener.onConfigChanged(this);
            }
        }
    }

    /** What the common API callbacks are told: name -> value. */
    class ApiCallbackInfo {
        public final java.util.Map<String, String> values = new java.util.HashMap<>();
    }
}
