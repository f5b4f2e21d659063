/*
 * Static bridges that hand a report's outcome to an AbsHttpCallback and do nothing when the
 * callback is null.
 */
package mw;

import com.didichuxing.diface.utils.http.AbsHttpCallback;

import java.io.IOException;

/**
 * Hands a report's answer to the caller's callback; a transport failure is code -1 with its message.
 */
public class CallbackHelper {

    public static <T> void onReportSuccess(AbsHttpCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static <T> void onReportFailure(AbsHttpCallback<T> callback, IOException e) {
        if (callback != null) {
            // The message may itself be null, and every IOException maps to the same code -1.
            callback.onFailed(-1, e.getMessage());
        }
    }
}
