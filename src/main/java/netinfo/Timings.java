/*
 * An immutable size holder; the no-argument constructor delegates with 0 for a body not yet read.
 */
package netinfo;

/**
 * A traced call's response body size in bytes (0 until read).
 */
public class Timings {
    public final long responseBodyFlow;

    public Timings() {
        this(0L);
    }

    public Timings(long responseBodyFlow) {
        this.responseBodyFlow = responseBodyFlow;
    }
}
