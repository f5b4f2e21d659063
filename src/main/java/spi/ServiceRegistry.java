/*
 * Maps service interfaces to provider classes in static maps and makes each provider's instance
 * lazily, once. register files a provider under its annotated interface and under that interface's
 * direct superinterfaces. lookup wraps an interface for getService.
 */
package spi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service registry: the Application registers each provider class, found later through
 * the interface its ServiceProvider/ServiceImpl annotation names (or one that interface extends). A
 * provider's service is made once, on first use; lookup of an interface with no provider gives a
 * null service.
 */
public final class ServiceRegistry<T> {

    private static final Map<Class<?>, Class<?>> PROVIDERS = new ConcurrentHashMap<>();
    /**
     * Keyed by provider class, so every interface mapped to one provider shares the same instance.
     */
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private final Class<T> api;

    private ServiceRegistry(Class<T> api) {
        this.api = api;
    }

    public static void register(Class<?> provider) {
        ServiceProvider p = provider.getAnnotation(ServiceProvider.class);
        ServiceImpl i = provider.getAnnotation(ServiceImpl.class);
        if (p == null && i == null) {
            throw new IllegalArgumentException(provider + " names no service interface");
        }
        // ServiceProvider wins when a class carries both annotations.
        Class<?> api = p != null ? p.value() : i.value();
        PROVIDERS.put(api, provider);
        // Also found through the interfaces its service interface extends.
        for (Class<?> base : api.getInterfaces()) {
            // Only direct superinterfaces are filed, and the first provider filed under one keeps
            // it. The exact interface, by contrast, goes to the last provider registered.
            PROVIDERS.putIfAbsent(base, provider);
        }
    }

    public static <T> ServiceRegistry<T> lookup(Class<T> api) {
        return new ServiceRegistry<>(api);
    }

    /** The providers of an interface: its one registered provider, or none. */
    public static <T> java.util.List<T> getAll(Class<T> api) {
        T service = lookup(api).getService();
        return service == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(service);
    }

    public T getService() {
        Class<?> provider = PROVIDERS.get(api);
        if (provider == null) {
            return null;
        }
        // The provider needs a no-argument constructor. If making it fails, nothing is stored, and
        // the next call tries again.
        return api.cast(SERVICES.computeIfAbsent(provider, k -> {
            try {
                return provider.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't make " + provider, e);
            }
        }));
    }
}
