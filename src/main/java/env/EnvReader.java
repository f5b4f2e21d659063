/*
 * Tests the FLAG_DEBUGGABLE bit of the app's flags; the context must not be null.
 */
package env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * A debuggable app runs against the test environment.
 */
public class EnvReader {

    public static boolean read(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
