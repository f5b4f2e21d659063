/*
 * Declares a five-argument callback that returns a single result.
 */
package d1;

public interface Function5<Param1, Param2, Param3, Param4, Param5, Result> {
    Result apply(Param1 param1, Param2 param2, Param3 param3, Param4 param4, Param5 param5);
}
