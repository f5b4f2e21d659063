/*
 * Logs an exception's stack trace under "hawaii_crash", sends it to EventTracker with field
 * "stack", and rethrows it wrapped in a RuntimeException when ApolloHawaii.isHawaiiLogCrashOpen()
 * is true.
 */
package hawaii.util;

import android.util.Log;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;

import annotation.Keep;
import annotation.KeepMembers;

@KeepMembers
public class CrashReporter {

    @Keep
    public static final String OMEGA_CRASH = "hawaii_crash";

    public static void report(Exception exception) {
        String stack;
        if (exception != null) {
            stack =  Log.getStackTraceString(exception);
        } else {
            // A null argument still yields a trace, one captured at this call site.
            stack = Log.getStackTraceString(new Exception());
        }

        HWLog.error(OMEGA_CRASH, stack);
        d.EventTracker.trackEventWithValue(OMEGA_CRASH, "stack", stack);
        if (ApolloHawaii.isHawaiiLogCrashOpen()) {
            // When the argument was null, the thrown RuntimeException wraps null.
            throw new RuntimeException(exception);
        }
    }
}
