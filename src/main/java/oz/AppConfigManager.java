/*
 * Keeps SDK-wide settings in one shared static instance: the app config, an event logger and a log
 * level. setAppConfig also passes the config's context to AppContextHolder, and getContext reads
 * it back from there rather than from the config.
 */
package oz;

import android.content.Context;

public class AppConfigManager {
    public static AppConfigManager instance = new AppConfigManager();

    public EventLogger logger;
    public AppConfig appConfig;
    /**
     * Stays -1 until setLogLevel is called.
     */
    public int logLevel = -1;

    public static AppConfigManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    @Deprecated
    public void setAppConfig(AppConfig config) {
        new StringBuilder().append("DFAppConfig#setAppConfig, config====").append(config);
        this.appConfig = config;
        if (config != null) {
            // A null config clears appConfig but leaves the previously stored context in place.
            AppContextHolder.init(config.getAppContext());
        }
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogger(EventLogger logger) {
        this.logger = logger;
    }

    public int setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return logLevel;
    }

    public boolean isAppConfigEnabled() {
        AppConfig config = this.appConfig;
        // False when no config has been set.
        return config != null && config.isEnabled();
    }

    public EventLogger getLogger() {
        return logger;
    }
}
