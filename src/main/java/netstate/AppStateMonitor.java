/*
 * Registers itself on the Application and counts started minus stopped activities; a nonzero count
 * means foreground. When the count drops to zero, it stores the elapsed-realtime clock, and
 * getBkgDuration measures from that moment. The readers and both counting callbacks are
 * synchronized on the monitor.
 */
package netstate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Foreground ("fg": an activity of the app is started) or background ("bg"), and for how long
 * the app has been in the background, from the app's activity callbacks.
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    private int started;
    /**
     * Starts at construction, so until any activity start is seen, background time runs from when
     * the monitor was made.
     */
    private long backgroundSince = SystemClock.elapsedRealtime();

    public AppStateMonitor(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public synchronized String getAppState() {
        return started > 0 ? "fg" : "bg";
    }

    public synchronized boolean isInBackground() {
        return started == 0;
    }

    /** Milliseconds in the background so far, 0 in the foreground. */
    public synchronized long getBkgDuration() {
        return started > 0 ? 0 : SystemClock.elapsedRealtime() - backgroundSince;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // The positive check keeps a stop with no counted start from taking the count below zero.
        // Example: with a count of 2, one stop gives 1; the next gives 0 and stores the time, and
        // 5000 ms later getBkgDuration returns 5000.
        if (started > 0 && --started == 0) {
            backgroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
