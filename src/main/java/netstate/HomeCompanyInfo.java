/*
 * A non-instantiable holder of one static call that passes the tag and message to Log.d.
 */
package netstate;

import android.util.Log;

/**
 * The network-state collector's log.
 */
public final class HomeCompanyInfo {

    private HomeCompanyInfo() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
