/*
 * Each load call runs a fresh ServiceLoader, instantiates every listed implementation up front and
 * returns them in a list.
 */
package spi;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The app's SPI registry: a new instance of each implementation listed for the type in
 * META-INF/services.
 */
public final class SpiLoader {

    private SpiLoader() {
    }

    public static <T> Iterable<T> load(Class<T> type) {
        List<T> list = new ArrayList<>();
        // The listings are read through SpiLoader's own class loader.
        for (T item : ServiceLoader.load(type, SpiLoader.class.getClassLoader())) {
            list.add(item);
        }
        return list;
    }
}
