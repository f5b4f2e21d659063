/*
 * Declares a test on a long key paired with a byte array.
 */
package ca;

public interface BinaryPredicate {
    boolean test(long key, byte[] data);
}
