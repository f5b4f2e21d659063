/*
 * Declares a no-argument call that produces a result.
 */
package d1;

public interface Supplier<Result> {
    Result call();
}
