/*
 * Logging abstraction with one method per level, verbose to error, each taking a tag and a
 * message.
 */
package q70;

public interface Logger {
    void v(String TAG,String msg);
    void d(String TAG, String msg);
    void i(String TAG, String msg);
    void w(String TAG, String msg);
    void e(String TAG, String msg);
}
