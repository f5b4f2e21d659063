/*
 * Keeps one shared instance with a volatile started flag. start sets the flag, so other threads
 * see it, and then logs the package name; a second start only logs again.
 */
package locservice;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/** Marks the location service as started for the app. */
public final class LocServiceStarter {

    private static final LocServiceStarter INSTANCE = new LocServiceStarter();
    public volatile boolean started;

    public static LocServiceStarter getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        started = true;
        LogHelper.log("location service started for " + context.getPackageName());
    }
}
