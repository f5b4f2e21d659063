/*
 * An implementation is handed a flow's result code and data, plus the exit to run.
 */
package core;

import org.json.JSONObject;

import api.ResultCode;

public interface FlowHandler {
    void handleExit(ResultCode result, JSONObject data, Runnable exit);
}
