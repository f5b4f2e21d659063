/*
 * Returns the package name of whichever context the caller passes.
 */
package s40;

import android.content.Context;

/**
 * Facts about the app package.
 */
public class SystemUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
