/*
 * One eagerly built instance caches system services by name in a ConcurrentHashMap; a miss asks
 * the application context and stores only a non-null answer.
 */
package hook;

import android.content.Context;

import com.didi.sdk.business.api.AppContextProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * System services looked up once from the application context and then served from a cache, so
 * repeated lookups don't reach the system again.
 */
public class SystemServiceHook {

    private static final SystemServiceHook INSTANCE = new SystemServiceHook();

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static SystemServiceHook getInstance() {
        return INSTANCE;
    }

    /**
     * A null name throws, because ConcurrentHashMap rejects null keys.
     */
    public Object getSystemService(String name) {
        Object service = services.get(name);
        if (service == null) {
            Context context = AppContextProvider.getInstance().getAppContext();
            service = context == null ? null : context.getSystemService(name);
            // A null answer, whether from a missing context or an unknown service, is not cached,
            // so the next call asks again.
            if (service != null) {
                services.put(name, service);
            }
        }
        return service;
    }
}
