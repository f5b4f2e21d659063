/*
 * Declares a boolean test applied to a single value.
 */
package d1;

public interface Predicate<T> {
    boolean test(T t);
}
