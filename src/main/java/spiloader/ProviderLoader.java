/*
 * Each get() runs a fresh ServiceLoader, so every call makes a new instance of the first listed
 * implementation and none of the others.
 */
package spiloader;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * The app's provider lookup: get() makes the first implementation listed for the interface in
 * META-INF/services, or gives null when none is listed.
 */
public final class ProviderLoader<T> {

    private final Class<T> service;

    private ProviderLoader(Class<T> service) {
        this.service = service;
    }

    public static <T> ProviderLoader<T> load(Class<T> service) {
        return new ProviderLoader<>(service);
    }

    public T get() {
        // The listings are read through ProviderLoader's class loader.
        Iterator<T> providers = ServiceLoader.load(service, ProviderLoader.class.getClassLoader()).iterator();
        return providers.hasNext() ? providers.next() : null;
    }
}
