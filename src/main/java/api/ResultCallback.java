/*
 * Receives the CollectResult through its one method, onResult.
 */
package api;

import com.didi.safety.onesdk.CollectResult;

public interface ResultCallback {
    void onResult(CollectResult result);
}
