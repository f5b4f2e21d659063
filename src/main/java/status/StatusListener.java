/*
 * Callback receiving integer status and error codes plus a completion signal.
 */
package status;

public interface StatusListener {

    void onStatusChanged(int status);

    void onError(int error);

    void onComplete();
}
