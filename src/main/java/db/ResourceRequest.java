/*
 * Read-only: URL, method and headers, plus an optional CostRecorder into which an interceptor
 * reports its elapsed time in milliseconds.
 */
package db;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request of a web view, handed to the resource interceptors.
 */
public interface ResourceRequest {

    Uri getUrl();

    String getMethod();

    Map<String, String> getRequestHeaders();

    /** Records how long the interception of this request took; null when nobody measures it. */
    CostRecorder getZalviDex();

    interface CostRecorder {
        void recordCostTime(long costMillis);
    }
}
