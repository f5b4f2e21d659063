/*
 * start resets the retry count, calls onStart and sends the first attempt; the scheduler reports
 * each attempt back through onAttemptResult. There a failure leads either to onRetry and a resend,
 * or to onStop, which also receives a success.
 */
package requester;

import androidx.annotation.NonNull;

import ca.RouteItem;

import java.util.ArrayList;

import request.RequestConfig;
import request.RequestScheduler;

/**
 * A route request that the scheduler sends; a failed attempt is sent again while the subclass
 * calls its error code retryable and the config's retries last, else the request stops.
 */
public abstract class BaseRouteRequester {

    public final RequestConfig config;
    public final RequestScheduler scheduler;
    public int retries;

    public BaseRouteRequester(RequestConfig config, RequestScheduler scheduler) {
        this.config = config;
        this.scheduler = scheduler;
    }

    public void start() {
        retries = 0;
        onStart();
        scheduler.schedule(this);
    }

    /** The outcome of one attempt: error code 0 is a success. */
    public void onAttemptResult(int errorCode, ArrayList<RouteItem> data) {
        // With maxRetries 2 and a retryable failure every time, retries goes from 0 to 1 to 2.
        // Three attempts are sent before onStop gets the last code.
        if (errorCode != 0 && isRetryable(errorCode) && retries < config.getMaxRetries()) {
            retries++;
            onRetry(errorCode);
            scheduler.schedule(this);
            return;
        }
        // Reached on success (code 0), on a code the subclass won't retry, or when the retries are
        // spent.
        onStop(new StopInfo(errorCode, data));
    }

    public abstract void onStart();

    public abstract int getRequestType();

    public abstract boolean isRetryable(int errorCode);

    public abstract void onRetry(int errorCode);

    public abstract void onStop(@NonNull StopInfo stopInfo);

    public static class StopInfo {
        public final int errorCode;
        public final ArrayList<RouteItem> data;

        public StopInfo(int errorCode, ArrayList<RouteItem> data) {
            this.errorCode = errorCode;
            this.data = data;
        }
    }
}
