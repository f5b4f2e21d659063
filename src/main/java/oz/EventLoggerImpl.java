/*
 * Implements EventLogger by turning each event into a LoggerParam and queueing it on the shared
 * LogUploader instance. The simpler overloads funnel into logEventWithExtra, while
 * logEventWithJson takes JSONObject input instead. Both stamp the event with this object's token,
 * bizCode, seqId, session id and channel "1", and store detail and extra as JSON text, "{}" when
 * null. initSdk pushes appVersion, the held context, session id and product id to the uploader.
 */
package oz;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;

import util.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class EventLoggerImpl implements EventLogger {

    public String sessionId;

    public final String appVersion;

    public String token;

    public String bizCode;

    public String seqId;

    public final String productId;

    public String deviceId;

    public EventLoggerImpl(String bizCode, String token, String mSessionId, String productId, String appVersion) {
        this.bizCode = bizCode;
        this.token = token;
        // Generated once per instance, so every event from this logger carries the same seqId.
        this.seqId = UUID.randomUUID().toString();
        this.sessionId = mSessionId;
        this.productId = productId;
        this.appVersion = appVersion;
    }

    @Override
    public void upload() {
        upload.LogUploader.getInstance()
                .upload();
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void initSdk() {
        upload.LogUploader.getInstance().setAppVersion(appVersion);
        // Passes whatever AppContextHolder holds, which is null if its init has not run.
        upload.LogUploader.getInstance().init(AppContextHolder.getContext(), sessionId, productId);
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // Updates the uploader too, so the field and the uploader keep the same session id.
        upload.LogUploader.getInstance().setSessionId(sessionId);
    }

    /**
     * Fills only the fields shared by every event; callers set eventDetail and extra afterwards.
     */
    public final LoggerParam createLoggerParam(String eventId) {
        LoggerParam loggerParam = new LoggerParam();
        loggerParam.token = token;
        loggerParam.bizCode = bizCode ;
        loggerParam.seqId = seqId;
        loggerParam.channel = "1";
        loggerParam.eventId = eventId;
        loggerParam.sessionId = sessionId;
        return loggerParam;
    }

    @Override
    public void logEvent(String eventId) {
        // The null detail becomes "{}" in logEventWithExtra.
        this.logEvent(eventId, null);
    }

    @Override
    public void logEventWithCode(String eventId, int code) {

        HashMap<String, Object> eventDetail = new HashMap<>();
        // A code of 404 gives a one-entry map, code=404, which logEventWithExtra then serializes.
        eventDetail.put("code", code);
        this.logEvent(eventId, eventDetail);
    }


    @Override
    public void logEvent(String eventId, Map<String, Object> eventDetail) {
        // The null extra becomes "{}" further down.
        this.logEventWithExtra(eventId, eventDetail, null);
    }

    /**
     * 日志上报具体实现
     *
     * @param eventId     事件id
     * @param eventDetail 具体事件参数
     * @param extra       具体额外参数
     */
    @Override
    public void logEventWithExtra(String eventId, Map<String, Object> eventDetail, Map<String, Object> extra) {
        LoggerParam loggerParam = createLoggerParam(eventId);
        if (eventDetail != null) {
            loggerParam.eventDetail = JsonUtils.toJson(eventDetail);
        } else {
            // Null detail is written as an empty JSON object, so the field is never left null.
            loggerParam.eventDetail = "{}";
        }
        if (extra != null) {
            loggerParam.extra = JsonUtils.toJson(extra);
        } else {
            loggerParam.extra = "{}";
        }
        upload.LogUploader.getInstance()
                .addLog(loggerParam);
    }


    @Override
    public void logEventWithJson(String eventId, JSONObject eventDetail, JSONObject extra) {
        LoggerParam loggerParam = createLoggerParam(eventId);
        if (eventDetail != null) {
            // JSONObject.toString yields compact JSON text, so no JsonUtils conversion is needed
            // here.
            loggerParam.eventDetail = eventDetail.toString();
        } else {
            loggerParam.eventDetail = "{}";
        }
        if (extra != null) {
            loggerParam.extra = extra.toString();
        } else {
            loggerParam.extra = "{}";
        }
        upload.LogUploader.getInstance()
                .addLog(loggerParam);
    }
}
