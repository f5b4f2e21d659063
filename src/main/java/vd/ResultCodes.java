/*
 * Numeric status codes, nested in Status, that callers compare result values against.
 */
package vd;

public class ResultCodes {
    public static class Status{
        //成功
        public static final int OK=0;

        public static final int SYSTEM_BUSY=10006;//系统繁忙

        public static final int ACCESS_TOKEN_INVALID=101;

        public static final int HAS_SIGNED=10608;
    }
}
