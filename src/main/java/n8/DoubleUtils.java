/*
 * Equality within a fixed tolerance; a NaN equals nothing, not even another NaN.
 */
package n8;

/**
 * Comparisons of coordinates.
 */
public class DoubleUtils {

    public static final double EPSILON = 1e-6;

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
