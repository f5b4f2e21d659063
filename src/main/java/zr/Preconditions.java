/*
 * Null check that throws a message-less NullPointerException, or returns its argument unchanged.
 */
package zr;

/**
 * some object validate
 */
public class Preconditions {

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }
}
