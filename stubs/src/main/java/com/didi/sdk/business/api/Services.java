// Stand-in for the business API's service hub: the config service is the ConfigServiceProvider
// that the app registers through the SPI (META-INF/services), made once.
package com.didi.sdk.business.api;

import java.util.Iterator;
import java.util.ServiceLoader;

public class Services {

    private static final Services INSTANCE = new Services();

    private volatile ConfigServiceProvider configProvider;

    public static Services getInstance() {
        return INSTANCE;
    }

    public synchronized ConfigServiceProvider getConfigProvider() {
        if (configProvider == null) {
            Iterator<ConfigServiceProvider> it = ServiceLoader.load(ConfigServiceProvider.class,
                    Services.class.getClassLoader()).iterator();
            if (!it.hasNext()) {
                throw new IllegalStateException("No ConfigServiceProvider registered");
            }
            configProvider = it.next();
        }
        return configProvider;
    }

    public ConfigServiceProvider.Config getConfig() {
        return getConfigProvider().getConfig();
    }
}
