/*
 * A process-wide singleton holding the application context and an on/off flag; both are volatile,
 * so writes show on other threads.
 */
package collect;

import android.content.Context;

/** The location collect module's switch. */
public final class CollectManager {

    private static final CollectManager INSTANCE = new CollectManager();
    public volatile Context context;
    public volatile boolean enabled;

    public static CollectManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not retained.
        this.context = context.getApplicationContext();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
