/*
 * One shared monitor whose onExit records every exit result, logs it and passes its code to the
 * given BuryPoint.
 */
package monitor;

import android.util.Log;

import com.didi.safety.onesdk.business.BuryPoint;

import api.ResultCode;

/**
 * Told of each verification exit: keeps the last result and reports it.
 */
public class ExitMonitor {
    private static final ExitMonitor INSTANCE = new ExitMonitor();
    public volatile ResultCode lastResult;

    public static ExitMonitor getInstance() {
        return INSTANCE;
    }

    public void onExit(ResultCode result, BuryPoint buryPoint) {
        lastResult = result;
        Log.i("ExitMonitor", "exit " + result);
        // A null result is still stored and logged, but nothing is tracked, so buryPoint is then
        // unused.
        if (result != null) {
            buryPoint.trackResult(result.code);
        }
    }
}
