// Stand-in for the verification SDK's result handed to the caller: code, message, data and session facts.
package com.didi.safety.onesdk;

import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;

import org.json.JSONObject;

public class CollectResult {
    public int code;
    public String message;
    public JSONObject data;
    public String oneId;
    public String source;
    public String processType;
    public AUTHENTICATION_TYPE authenticationType;

    public CollectResult(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }
}
