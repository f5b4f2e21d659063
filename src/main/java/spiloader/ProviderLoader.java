package spiloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's registry of service providers: the app registers each implementation class under the
 * interface it provides; load(interface).get() makes one instance of it, or gives null when none
 * is registered.
 */
public final class ProviderLoader<T> {

    private static final Map<Class<?>, Class<?>> PROVIDERS = new ConcurrentHashMap<>();

    private final Class<T> service;

    private ProviderLoader(Class<T> service) {
        this.service = service;
    }

    public static <T> void register(Class<T> service, Class<? extends T> provider) {
        PROVIDERS.put(service, provider);
    }

    public static <T> ProviderLoader<T> load(Class<T> service) {
        return new ProviderLoader<>(service);
    }

    public T get() {
        Class<?> provider = PROVIDERS.get(service);
        if (provider == null) {
            return null;
        }
        try {
            return service.cast(provider.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make the provider " + provider.getName(), e);
        }
    }
}
