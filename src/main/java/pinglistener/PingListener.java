/*
 * Two callbacks: an int progress value, or an int failure code.
 */
package pinglistener;

/**
 * Results of a TCP ping run: the average round trip in ms (or a negative error code), or a refusal.
 */
public interface PingListener {
    void onProgress(int value);

    void onFailed(int code);
}
