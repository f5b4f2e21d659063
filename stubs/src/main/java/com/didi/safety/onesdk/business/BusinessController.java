// Stand-in for the verification SDK's detection controller: its page config and the step results
// that detectors hand it (kept and written to the log).
package com.didi.safety.onesdk.business;

import android.util.Log;

import org.json.JSONObject;

public class BusinessController {

    public static class Config {
        public boolean vertical;

        public boolean isVertical() {
            return vertical;
        }
    }

    public final Config config = new Config();
    public Object lastResult;
    public JSONObject lastData;

    public Config getConfig() {
        return config;
    }

    public void onResult(Object result, JSONObject data) {
        lastResult = result;
        lastData = data;
        Log.i("BusinessController", "result " + result + " " + data);
    }
}
