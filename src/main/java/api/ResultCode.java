/*
 * Pairs of an int code and a message in final fields, with shared constants for the known
 * outcomes; callers may build other codes through the public constructor.
 */
package api;

/**
 * Outcome of a verification session or one of its steps: a code and its message. SUCCESS is the
 * code velsaza.VelsaZa maps to its SUCCESS; the others are none of the codes it or OneSdkManager
 * reads (so the caller hears FAIL).
 */
public class ResultCode {
    public static final ResultCode SUCCESS = new ResultCode(100000, "success");
    public static final ResultCode USER_CANCEL = new ResultCode(1, "user cancel");
    public static final ResultCode BUSINESS_CANCEL_ACTIVELY = new ResultCode(2, "business cancel");
    public static final ResultCode ACTIVITY_DESTROY = new ResultCode(3, "activity destroyed");
    public static final ResultCode STATE_EXCEPTION = new ResultCode(4, "state exception");
    public static final ResultCode FACE_APPEAL_DENY = new ResultCode(5, "face appeal denied");
    public static final ResultCode GLOBAL_BIOMETRIC_CHANGED = new ResultCode(6, "biometric changed");

    public final int code;
    public final String message;

    /**
     * equals is not overridden, so two instances with the same code are unequal by reference;
     * compare the code field instead.
     */
    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // For example USER_CANCEL prints as 1 user cancel.
        return code + " " + message;
    }
}
