/*
 * Event carrying a single integer call state.
 */
package s5;

public class CallStateEvent {
    public int callState;
}
