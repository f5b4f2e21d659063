/*
 * An immutable holder for one long, set once in the constructor.
 */
package netinfo;

/**
 * A traced call's request body size in bytes (-1 without one).
 */
public class TimeSpan {
    public final long requestBodyFlow;

    public TimeSpan(long requestBodyFlow) {
        this.requestBodyFlow = requestBodyFlow;
    }
}
