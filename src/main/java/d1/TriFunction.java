/*
 * Declares a three-argument callback that returns a single result.
 */
package d1;

public interface TriFunction<Param1, Param2, Param3, Result> {
    Result apply(Param1 param1, Param2 param2, Param3 param3);
}
