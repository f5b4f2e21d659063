/*
 * Day comparisons made on the device's default calendar.
 */
package n8;

import java.util.Calendar;

/**
 * Date helpers of the navigation pages.
 */
public class AppUtils {

    /** Whether the time (ms) falls on the device's current day. */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        // Both year and day of year must match, so the same date one year earlier is not today;
        // the day bounds follow the default time zone.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
