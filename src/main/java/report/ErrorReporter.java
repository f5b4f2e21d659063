/*
 * Logs at error level under the tag ErrorReporter, with the exception's text as the message and
 * the exception itself.
 */
package report;

import com.didi.sdk.business.api.LogHolder;

/** Reports an error of the verification flow to the log. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Exception e) {
        LogHolder.getLogger().error("ErrorReporter", String.valueOf(e), e);
    }
}
