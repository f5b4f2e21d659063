/*
 * Passes the params and then the callback to OneSdkManager's setters, in that order, and returns
 * without waiting for any result.
 */
package launcher;

import com.didi.safety.onesdk.OneSdkParam;

import api.ResultCallback;
import core.OneSdkManager;

/** Starts a collect: the verification session takes its params and the callback its result goes to. */
public final class CollectLauncher {
    private CollectLauncher() {
    }

    public static void start(OneSdkParam param, ResultCallback callback) {
        OneSdkManager.setParam(param);
        OneSdkManager.setPendingCallback(callback);
    }
}
