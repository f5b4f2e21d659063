/*
 * PushService sorts these by getPriority only once, when it is built.
 */
package push;

/**
 * Gets each plain text push; listeners with a higher priority get it first.
 */
public interface PushListener {

    void onMessage(String content) throws Exception;

    int getPriority();
}
