/*
 * Declares a one-argument callback that maps a parameter to a result.
 */
package d1;

public interface Function<Param1, Result> {
    Result apply(Param1 param1);
}
