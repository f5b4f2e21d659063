/*
 * Declares a two-argument callback that returns a result.
 */
package d1;

public interface BiFunction<Param1, Param2, Result> {
    Result apply(Param1 param1, Param2 param2);
}
