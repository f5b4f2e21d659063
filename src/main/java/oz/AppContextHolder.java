/*
 * Stores the application context of whatever context init receives, read back by getContext; null
 * before init.
 */
package oz;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * app上下文
 */
public class AppContextHolder {
    public static Context context;

    public static void init(@NonNull Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
