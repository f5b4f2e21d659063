/*
 * Abstract base; since collect returns nothing, a subclass fills the caller's HashMap in place.
 */
package collector;

import java.util.HashMap;

/**
 * Adds its fields to a network event's map (and hands the event on).
 */
public abstract class BaseCollector {

    public abstract void collect(HashMap<String, Object> map);
}
