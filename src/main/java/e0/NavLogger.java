/*
 * A single method that takes a tag and a message per line.
 */
package e0;

/**
 * Receives the navigator's log lines.
 */
public interface NavLogger {

    void log(String tag, String msg);
}
