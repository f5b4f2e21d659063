/*
 * BrickFlow passes onFinish as a method reference, so VelsaZa calls it directly.
 */
package callback;

import org.json.JSONObject;

/**
 * Gets the end of a verification flow: its result code and the flow's result JSON (may be null).
 */
public interface FinishCallback {
    void onFinish(int code, JSONObject result);
}
