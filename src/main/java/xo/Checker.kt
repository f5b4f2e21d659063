/*
 * Single-method contract: check() reports a pass or fail result.
 */
package xo

public interface Checker {

    public fun check(): Boolean

}
