/*
 * code starts at 0 and msg at ""; the two-argument constructor stores msg exactly as given, even
 * null.
 */
package gf0;

/**
 * Code and message of a home/company operation; the no-arg form is a local success (0).
 */
public class OperationResult {
    public int code;
    public String msg = "";

    public OperationResult() {
    }

    public OperationResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
