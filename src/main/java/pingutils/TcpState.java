/*
 * One static, mutable string shared by all readers and writers.
 */
package pingutils;

/**
 * The last TCP ping result in ms ("0" after a failure).
 */
public class TcpState {
    public static String pingTime = "0";
}
