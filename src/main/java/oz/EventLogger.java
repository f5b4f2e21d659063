package oz;

import java.util.Map;

import org.json.JSONObject;

/**
 * 事件日志打印接口
 */
public interface EventLogger {
    /**
     * 严重错误上报
     */
    String EVENT_ID_SERIOUS_ERROR_LOG = "-911";

    /**
     * 日志上报具体实现
     *
     * @param eventId 事件id
     * @param params  事件具体参数
     */
    void logEvent(String eventId, Map<String, Object> params);

    /**
     * 日志上报具体实现
     *
     * @param eventId 事件id
     */
    void logEvent(String eventId);

    /**
     * 日志上报具体实现
     *
     * @param eventId 事件id
     * @param eventDetail  具体事件参数json字符串
     * @param extra 额外参数
     */
    void logEventWithJson(String eventId, JSONObject eventDetail, JSONObject extra);

    /**
     * 日志上报具体实现
     *
     * @param eventId 事件id
     * @param code    当前事件的code
     */
    void logEventWithCode(String eventId, int code);

    /**
     * 日志上报具体实现
     *
     * @param eventId     事件id
     * @param eventDetail 具体事件参数
     * @param extra       具体额外参数
     */
    void logEventWithExtra(String eventId, Map<String, Object> eventDetail, Map<String, Object> extra);

    /**
     * 上传日志
     */
    void upload();

    /*
     * set sessionId
     */
    void setSessionId(String sessionId);

    /**
     * 将开放的init接口开放出来
     */
    void initSdk();
}
