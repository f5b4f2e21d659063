// Stand-in for the logging SDK's context: whether the running app is debuggable.
package com.didi.sdk.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class LoggerContext {

    private static final LoggerContext INSTANCE = new LoggerContext();

    private LoggerContext() {
    }

    public static LoggerContext getInstance() {
        return INSTANCE;
    }

    /** True when the running application carries FLAG_DEBUGGABLE; false when there is none. */
    public boolean isDebuggable() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
