/*
 * One shared instance holds the recorded steps in a public list; reset empties the list under the
 * instance's lock.
 */
package support;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps a verification flow went through; reset when the flow exits.
 */
public class FlowTracker {
    private static final FlowTracker INSTANCE = new FlowTracker();
    public final List<String> steps = new ArrayList<>();

    public static FlowTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        steps.clear();
    }
}
