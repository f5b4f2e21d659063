/*
 * A mutable public static field, shared across the process and open to reassignment from anywhere.
 */
package pw;

/**
 * The face server's path under the verification session's base URL (empty: the base URL itself).
 */
public class ServerInfo {
    public static String path = "";
}
