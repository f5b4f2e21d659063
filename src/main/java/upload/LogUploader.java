package upload;

import android.content.Context;
import android.util.Log;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues event logs and sends them on upload(). The log server is not part of this build, so a
 * sent batch is written to the log (tag "LogUploader") with the app version, session and product.
 */
public final class LogUploader {

    private static final LogUploader INSTANCE = new LogUploader();
    private static final Gson GSON = new Gson();

    public final List<LoggerParam> pending = new ArrayList<>();
    public Context context;
    public String appVersion;
    public String sessionId;
    public String productId;

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String sessionId, String productId) {
        this.context = context;
        this.sessionId = sessionId;
        this.productId = productId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public synchronized void addLog(LoggerParam param) {
        pending.add(param);
    }

    /** Sends every queued log once and empties the queue. */
    public synchronized void upload() {
        for (LoggerParam param : pending) {
            Log.i("LogUploader", "v" + appVersion + " session=" + sessionId + " product=" + productId
                    + " " + GSON.toJson(param));
        }
        pending.clear();
    }
}
