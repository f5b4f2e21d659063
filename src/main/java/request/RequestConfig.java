/*
 * maxRetries counts resends after the first attempt. It starts at 0, so by default nothing is
 * retried.
 */
package request;

/**
 * Settings of a route request: how often a failed attempt is tried again.
 */
public class RequestConfig {

    public int maxRetries;

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getMaxRetries() {
        return maxRetries;
    }
}
