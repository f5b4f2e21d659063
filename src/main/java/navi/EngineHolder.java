/*
 * Pairs a fixed engine with a mutable map of route settings; the getters return the fields
 * themselves.
 */
package navi;

import com.didi.hawiinav.core.engine.car.CarEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the car engine that navigation runs on and the route settings of the next navigation.
 */
public class EngineHolder {
    public final CarEngine engine;
    public final Map<String, String> routeSettings = new HashMap<>();

    public EngineHolder(CarEngine engine) {
        this.engine = engine;
    }

    public CarEngine getEngine() {
        return engine;
    }

    public boolean isReady() {
        // The constructor accepts null, and that is the only case in which this reports not ready.
        return engine != null;
    }

    public Map<String, String> getRouteSettings() {
        // Returns the map itself, not a copy, so changes made by callers stay in the holder.
        return routeSettings;
    }
}
