/*
 * Static helpers that set or cancel a repeating AlarmManager alarm timed on elapsed realtime, so
 * changes to the wall clock don't move it.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

/** Alarms on the elapsed-time clock, which also wake the device. */
public final class AlarmScheduler {

    private AlarmScheduler() {
    }

    public static void setRepeating(Context context, long delayMs, long intervalMs, PendingIntent operation) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first fire is delayMs after this call, for example 5000 gives five seconds, then
        // every intervalMs.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, intervalMs, operation);
    }

    public static void cancel(Context context, PendingIntent operation) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(operation);
    }
}
