/*
 * Empties the shared session cache, then clears the recorded flow steps.
 */
package support;

/**
 * A new verification session starts with an empty session cache and flow record.
 */
public class SupportInitializer {

    public static void init() {
        SessionCache.getInstance().clear();
        FlowTracker.getInstance().reset();
    }
}
