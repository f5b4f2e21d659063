// Stand-in for the verification SDK's tracking points: each point is an Omega event carrying the
// session's ids (the Omega stand-in writes it to the log).
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryPoint {

    public static class Builder {
        public String oneId;
        public String token;
        public String bizCode;
        public List<String> cardArray;
    }

    public static class BuryParams {
        public String oneId;
        public String token;
        public String bizCode;
        public int algo;
        public String pageId;
        public int product;
    }

    private final Map<String, Object> common = new HashMap<>();

    public BuryPoint(Builder builder) {
        common.put("oneid", builder.oneId);
        common.put("token", builder.token);
        common.put("biz_code", builder.bizCode);
        common.put("card_array", builder.cardArray);
    }

    public BuryPoint(BuryParams params) {
        common.put("oneid", params.oneId);
        common.put("token", params.token);
        common.put("biz_code", params.bizCode);
        common.put("algo", params.algo);
        common.put("page_id", params.pageId);
        common.put("product", params.product);
    }

    private void track(String event, Object... pairs) {
        Map<String, Object> map = new HashMap<>(common);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        Omega.trackEvent(event, map);
    }

    public void reportErrorCode(int code) {
        track("onesdk_error_code", "code", code);
    }

    public void reportExitLog(String log) {
        track("onesdk_exit_log", "log", log);
    }

    public void reportSecurityState(int code, String message) {
        track("onesdk_security_state", "code", code, "message", message);
    }

    public void reportTokenError(String message) {
        track("onesdk_token_error", "message", message);
    }

    public void reportDetectResult(int errorCode, String errorMsg, int detectType, long startTime, long endTime,
                                   RandomPositionParam randomParam, Map<String, Integer> counts, String status,
                                   int faceCheckError, int faceNoCenter, int moreFace, int level) {
        track("onesdk_detect_result", "code", errorCode, "msg", errorMsg, "detect_type", detectType,
                "start", startTime, "end", endTime, "counts", counts, "status", status,
                "face_check_error", faceCheckError, "face_no_center", faceNoCenter, "more_face", moreFace,
                "level", level);
    }

    public void trackPageShow() {
        track("onesdk_page_show");
    }

    public void trackNfcState(boolean open) {
        track("onesdk_nfc_state", "open", open ? 1 : 0);
    }

    public void trackReadCardClick() {
        track("onesdk_read_card_click");
    }

    public void trackExitDialogShow() {
        track("onesdk_exit_dialog_show");
    }

    public void trackResult(int code) {
        track("onesdk_result", "code", code);
    }

    public void trackPageExit(int code) {
        track("onesdk_page_exit", "code", code);
    }
}
